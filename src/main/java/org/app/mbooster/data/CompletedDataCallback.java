/*
 * Implements every callback of Data.CompletedDataProcess with an empty body, so each success or
 * failure result passed in is accepted and dropped. A subclass, including an anonymous one, can
 * override just the callbacks it needs and inherit the do-nothing versions of the rest. Any
 * callback left alone silently ignores its result, and the class keeps no state between calls.
 */
package org.app.mbooster.data;

import java.util.ArrayList;
import java.util.Map;

import org.app.mbooster.model.BannerModel;
import org.app.mbooster.model.CatMenuModel;
import org.app.mbooster.model.FeaturedModel;
import org.app.mbooster.model.OptionalModel;
import org.json.JSONObject;

/**
 * Not abstract, so it can also be created directly when a caller wants every result discarded.
 */
public class CompletedDataCallback implements Data.CompletedDataProcess {

  @Override
  public void completedSuccessRequest(String data) {
  }

  @Override
  public void completedArrJsonSuccessRequest(ArrayList<JSONObject> data) {
  }

  /**
   * Success and failure arrive through separate methods, so overriding only a success callback
   * leaves its failure case doing nothing.
   */
  @Override
  public void completedAddCartSuccess(String data, String msg) {
  }

  @Override
  public void completedAddCartFail(String data) {
  }

  @Override
  public void completedOptionalSuccess(ArrayList<OptionalModel> optionalList, String cart_id) {
  }

  @Override
  public void completedOptionalFail(String data) {
  }

  @Override
  public void completedGetBannerSuccess(ArrayList<BannerModel> banner) {
  }

  @Override
  public void completedGetBannerFail(String message) {
  }

  @Override
  public void completedGetFeaturedSuccess(ArrayList<FeaturedModel> featuredList) {
  }

  @Override
  public void completedGetFeaturedFail(String data) {
  }

  @Override
  public void completedGetCartCountSuccess(String data) {
  }

  @Override
  public void completedGetCartCountFail(String data) {
  }

  @Override
  public void completedGetCatMenuSuccess(ArrayList<CatMenuModel> catMenuList) {
  }

  @Override
  public void completedGetCatMenuFail(String data) {
  }

  @Override
  public void completedGetPointsSuccess(Map<String, String> data) {
  }

  @Override
  public void completedGetPointsFail(String data) {
  }

  @Override
  public void completedGetVersionSuccess(String version, String check) {
  }

  /**
   * The paging values total, hasNext and nextPage arrive as strings, so an override must parse
   * them before comparing or counting.
   */
  @Override
  public void completedGetHistorySuccess(String total, String hasNext, String nextPage,
      ArrayList<JSONObject> dataArray) {
  }

  @Override
  public void completedGetProductSuccess(String name, String spec, String image, String price,
      ArrayList<JSONObject> jsonArray) {

  }

  @Override
  public void completedGetMobileSuccess(ArrayList<FeaturedModel> featuredmodelList) {
  }

  @Override
  public void completedGetMobileFail(String status_msg) {
  }

  /**
   * The three totals arrive as strings beside three separate JSON lists, one for each of awarded,
   * pending and earned.
   */
  @Override
  public void completedGetMrsDashboardSuccess(String awarded, String pending, String earned, String batchname,
                                           ArrayList<JSONObject> awardedArray,ArrayList<JSONObject> pendingArray,ArrayList<JSONObject> earnedArray) {

  }

  @Override
  public void completedGetM2careSuccess(String balance, String freebies, String free_call, String free_sms,
                                        String freebies_expiry, String status, String account_expiry, String account_active,
                                        String simreg_name, ArrayList<JSONObject> planArray,ArrayList<JSONObject> boosterArray) {

  }

  @Override
  public void completedGetM2carePlanSuccess(ArrayList<JSONObject> dataArray, ArrayList<JSONObject> balanceArray) {

  }

  /**
   * Every scalar argument here is a String, so an override must match the parameter order exactly;
   * the compiler cannot catch two values swapped.
   */
  @Override
  public void completedGetM2careUsageSuccess(String simreg_name, String data_plan,
      String booster_plan, String status, String total_quota, String total_balance,
      String total_quota_angle, String plan_name, String plan_quota, String plan_balance,
      String plan_quota_angle, String booster_quota, String booster_balance, String booster_quota_angle, String plan_date,
      String booster_date, String balance_amount, String balance_expiry, String freebies,
      String total_date, ArrayList<JSONObject> balanceArray) {

  }

  /**
   * Login data arrives as a string map, and nothing here reads or stores it.
   */
  @Override
  public void completedGetLoginSuccess(Map<String, String> data) {
  }

  @Override
  public void completedGetLoginFail(String data) {
  }

}
