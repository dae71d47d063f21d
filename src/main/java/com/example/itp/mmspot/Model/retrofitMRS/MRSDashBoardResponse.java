/*
 * Holds a reward dashboard reply. It has seven summary values stored as strings and three lists of
 * MRSDashboardRewardObject for awarded, pending and earned rewards. The fields use snake_case and
 * carry no serialisation annotations, so a name-based mapper binds each one to a key of the same
 * spelling, and renaming a field changes its key. An instance is either built empty and filled
 * through setters, or given all ten values at once. Nothing is validated or derived, and amounts
 * stay as text for the caller to parse.
 */
package com.example.itp.mmspot.Model.retrofitMRS;

import java.util.List;

public class MRSDashBoardResponse {
    /**
     * Every summary value, including show_reward and reward_amount, is a string. Callers must
     * parse it and must handle null when a value was never set.
     */
    private String total_rewards_awarded, rewards_pending, total_rewards_earned, batchname, show_reward, reward_amount, reward_message;
    /**
     * With the no-argument constructor, the three lists start as null, not empty, so their getters
     * can return null.
     */
    private List<MRSDashboardRewardObject> awarded_array;
    private List<MRSDashboardRewardObject> pending_array;
    private List<MRSDashboardRewardObject> earned_array;

    public MRSDashBoardResponse(){}

    /**
     * Stores each list by reference, so later changes to a list passed in here show through the
     * getters.
     */
    public MRSDashBoardResponse(String total_rewards_awarded, String rewards_pending, String total_rewards_earned, String batchname, String show_reward, String reward_amount, String reward_message, List<MRSDashboardRewardObject> awarded_array, List<MRSDashboardRewardObject> pending_array, List<MRSDashboardRewardObject> earned_array) {
        this.total_rewards_awarded = total_rewards_awarded;
        this.rewards_pending = rewards_pending;
        this.total_rewards_earned = total_rewards_earned;
        this.batchname = batchname;
        this.show_reward = show_reward;
        this.reward_amount = reward_amount;
        this.reward_message = reward_message;
        this.awarded_array = awarded_array;
        this.pending_array = pending_array;
        this.earned_array = earned_array;
    }

    public String getTotal_rewards_awarded() {
        return total_rewards_awarded;
    }

    public void setTotal_rewards_awarded(String total_rewards_awarded) {
        this.total_rewards_awarded = total_rewards_awarded;
    }

    public String getRewards_pending() {
        return rewards_pending;
    }

    public void setRewards_pending(String rewards_pending) {
        this.rewards_pending = rewards_pending;
    }

    public String getTotal_rewards_earned() {
        return total_rewards_earned;
    }

    public void setTotal_rewards_earned(String total_rewards_earned) {
        this.total_rewards_earned = total_rewards_earned;
    }

    public String getBatchname() {
        return batchname;
    }

    public void setBatchname(String batchname) {
        this.batchname = batchname;
    }

    public String getShow_reward() {
        return show_reward;
    }

    public void setShow_reward(String show_reward) {
        this.show_reward = show_reward;
    }

    public String getReward_amount() {
        return reward_amount;
    }

    public void setReward_amount(String reward_amount) {
        this.reward_amount = reward_amount;
    }

    public String getReward_message() {
        return reward_message;
    }

    public void setReward_message(String reward_message) {
        this.reward_message = reward_message;
    }

    /**
     * Returns the stored list itself. Changes made through it alter this response.
     */
    public List<MRSDashboardRewardObject> getAwarded_array() {
        return awarded_array;
    }

    public void setAwarded_array(List<MRSDashboardRewardObject> awarded_array) {
        this.awarded_array = awarded_array;
    }

    public List<MRSDashboardRewardObject> getPending_array() {
        return pending_array;
    }

    public void setPending_array(List<MRSDashboardRewardObject> pending_array) {
        this.pending_array = pending_array;
    }

    public List<MRSDashboardRewardObject> getEarned_array() {
        return earned_array;
    }

    public void setEarned_array(List<MRSDashboardRewardObject> earned_array) {
        this.earned_array = earned_array;
    }
}
