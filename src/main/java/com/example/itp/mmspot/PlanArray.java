/*
 * Bundles five parallel plan lists (id, name, validity, charge and quota) in one object, storing
 * each by reference exactly as the caller passes it.
 */
package com.example.itp.mmspot;

import java.util.ArrayList;

public class PlanArray {

    private ArrayList plan_id;
    private ArrayList plan_name;
    private ArrayList plan_validity;
    private ArrayList plan_charge;
    private ArrayList plan_quota;


    public PlanArray(ArrayList plan_id, ArrayList plan_name, ArrayList plan_validity, ArrayList plan_charge, ArrayList plan_quota) {

        this.plan_id = plan_id;
        this.plan_name = plan_name;
        this.plan_validity = plan_validity;
        this.plan_charge = plan_charge;
        this.plan_quota = plan_quota;

    }

}
