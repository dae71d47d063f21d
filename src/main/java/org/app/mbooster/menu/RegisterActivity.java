/*
 * Runs a registration form screen. onCreate fills localized labels and fonts, sets default
 * choices, and gives each picker button a list dialog. The index the user picks is mapped through
 * a parallel list to the value that is submitted. State and city lists load asynchronously at
 * startup, picking a state reloads cities, and choosing passport as ID type loads nationalities;
 * these callbacks write into the activity's fields, which the submit button later reads into a
 * string map sent with Data.callAPI code 58. The activity's own onClick and the terms dialog lead
 * to other screens.
 */
package org.app.mbooster.menu;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.text.Html;
import android.text.InputType;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import asia.mcalls.mspot.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import com.example.itp.mmspot.MainApplication;
import org.app.mbooster.data.CompletedDataCallback;
import org.app.mbooster.data.Data;
import org.app.mbooster.data.DeviceInfo;
import org.app.mbooster.data.TextEN;
import org.app.mbooster.data.TextInfo;
import org.app.mbooster.util.Utils;
import org.app.mbooster.util.Utils.DialogListItemsResponse;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener for the onClick method near the end; the form buttons set up in
 * onCreate use anonymous listeners instead.
 */
public class RegisterActivity extends Activity implements View.OnClickListener {

    private CoordinatorLayout coordinatorLayout;


    /**
     * Salutation sent as contact_title. It is taken from listTitleId in the salutation dialog, so
     * it holds an id, not a list index; 0 is the id of the first entry (Mr) in both language
     * variants.
     */
    public int title=0;
    /**
     * Race sent as contact_race: the dialog index plus one, so Malay=1, Chinese=2, Indian=3,
     * Others=4; onCreate resets it to 1 to match the Malay label it shows.
     */
    public int raceid=1;
    /**
     * These three fields hold the English (TextEN) labels for marital status, gender and ID type.
     * The dialogs show localized TextInfo text, and each field takes the English entry at the same
     * index; submit upper-cases them.
     */
    public String submitMarial  = "";
    public String submitGender  = "";
    public String submitIdType  = "";
    /**
     * Birth date as yyyy-MM-dd, written only by the date picker's change callback; it stays empty
     * until the user moves the picker, and submit sends it as contact_dob.
     */
    public String dateString = "";
    /**
     * arrState holds the names shown in the state dialog and arrStateid the JSON objects they came
     * from, index for index. Both are replaced in the same callback, so a dialog index can be
     * looked up directly in arrStateid.
     */
    public   ArrayList<String>arrState = new ArrayList<String>();
    public   ArrayList<JSONObject>arrStateid = new ArrayList<JSONObject>();
    /**
     * Ids of the selected state and city, read from the id key of the chosen JSON objects; cityID
     * is cleared whenever a new state is picked.
     */
    public   String stateID =  "";
    public   String cityID =  "";

    /**
     * Nationality id sent as contact_nationality. It starts as 123, the same value the NRIC branch
     * sets, and changes only when passport is chosen or a nationality is picked.
     */
    public   String nationalityID =  "";
    /**
     * Nationality names and objects, parallel like the state lists; empty until a passport
     * selection loads them through call 60.
     */
    public   ArrayList<String>arrNationality = new ArrayList<String>();
    public   ArrayList<JSONObject>arrNationalityid = new ArrayList<JSONObject>();

    /**
     * City names and objects, parallel; both are replaced after the startup state load and after
     * every state pick.
     */
    public   ArrayList<String>arrCity = new ArrayList<String>();
    public   ArrayList<JSONObject>arrCityid = new ArrayList<JSONObject>();





    /**
     * Wires the form in one pass. Each picker gets its listener, then its label and backing field
     * are set to the same default, so the shown text and the submitted value agree before the user
     * touches anything. The state load started here is asynchronous; the rest of the method does
     * not wait for it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any findViewById below, which would otherwise find no views.
        setContentView(R.layout.activity_register);
        DeviceInfo.loadFont(this);
        nationalityID = "123";

        // Two parallel lists: list holds localized labels for the dialog, listEN the English
        // labels at the same positions, so the chosen index picks the English value for
        // submitIdType.
        findViewById(R.id.btn_idtype).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                ArrayList<String>list = new ArrayList<String>();
                list.add(TextInfo.reg_NRIC);
                list.add(TextInfo.reg_Passport);

                final ArrayList<String>listEN = new ArrayList<String>();
                listEN.add(TextEN.EN_reg_NRIC);
                listEN.add(TextEN.EN_reg_Passport);

                // showListDialog reports both the index and the label; the index is used against
                // the parallel English list, the label for display and comparisons.
                Utils.showListDialog(RegisterActivity.this,list,new DialogListItemsResponse() {
                    @Override
                    public void getPosition(int items, String text) {
                        ((TextView)findViewById(R.id.reg_txt_idtype_value)).setText(text);
                        ((TextView)findViewById(R.id.reg_txt_idno)).setText(text+TextInfo.reg_idno);

                        // The decision uses the localized text the dialog returned: NRIC numbers
                        // get a numeric keyboard, anything else free text.
                        if(text.equalsIgnoreCase(TextInfo.reg_NRIC)){
                            ((EditText)findViewById(R.id.edit_reg_txt_idno)).setInputType(InputType.TYPE_CLASS_NUMBER);
                        }else{
                            ((EditText)findViewById(R.id.edit_reg_txt_idno)).setInputType(InputType.TYPE_CLASS_TEXT);

                        }
                        submitIdType = listEN.get(items);

                        // Choosing NRIC again restores the default nationality id and label,
                        // undoing a selection made while passport was active.
                        if(text.equalsIgnoreCase(TextInfo.reg_NRIC)){
                            nationalityID = "123";
                            ((TextView)findViewById(R.id.reg_txt_oricountry_value)).setText("Malaysia");
                        }

                        // Passport reloads the nationality list (call 60) each time it is picked
                        // and preselects the first entry's id and name. The progress dialog is
                        // dismissed on both success and failure so it is not left showing.
                        if(text.equalsIgnoreCase(TextInfo.reg_Passport)) {
                            MainApplication.getInstance().showProgressDialog(RegisterActivity.this);


                            Data.getInstance().callAPI((short) 60, null, new CompletedDataCallback() {
                                @Override
                                public void completedArrJsonSuccessRequest(ArrayList<JSONObject> msg) {
                                    MainApplication.getInstance().dismissProgressDialog();
                                    // arrNationalityid and arrNationality are rebuilt together so
                                    // their indices keep matching for the nationality dialog.
                                    arrNationalityid = msg;

                                    arrNationality = new ArrayList<String>();
                                    for(int i = 0;i<msg.size();i++)
                                        arrNationality.add(Data.getJsonData(msg.get(i), "name"));
                                    // Keeps the first nationality as the selection, so a passport
                                    // user who never opens the nationality dialog submits the
                                    // first entry's id.
                                    nationalityID= Data.getJsonData(msg.get(0), "id");
                                    ((TextView)findViewById(R.id.reg_txt_oricountry_value)).setText(Data.getJsonData(msg.get(0), "name"));
                                }

                                @Override
                                public void completedGetLoginFail(String msg) {
                                    MainApplication.getInstance().dismissProgressDialog();
                                }
                            });
                        }
                    }
                });
            }
        });
        ((TextView)findViewById(R.id.reg_txt_idtype_value)).setText(TextInfo.reg_NRIC);
        // Default ID type shown and submitted is NRIC, matching nationalityID's initial value.
        submitIdType = TextEN.EN_reg_NRIC;


        findViewById(R.id.btn_race).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                ArrayList<String>list = new ArrayList<String>();
                list.add(TextInfo.reg_Malay);
                list.add(TextInfo.reg_Chinese);
                list.add(TextInfo.reg_Indian);
                list.add(TextInfo.reg_Others);


                Utils.showListDialog(RegisterActivity.this,list,new DialogListItemsResponse() {
                    @Override
                    public void getPosition(int items, String text) {
                        ((TextView)findViewById(R.id.edit_reg_txt_race)).setText(text);
                        // Worked example: the dialog returns index 2 for Indian, so raceid becomes
                        // 3.
                        raceid = 1+items;
                    }
                });
            }
        });
        ((TextView)findViewById(R.id.edit_reg_txt_race)).setText(TextInfo.reg_Malay);
        raceid = 1;





        // Same localized/English pairing as the ID type picker. The order is female then male, so
        // index 0 maps to the female English label.
        findViewById(R.id.btn_gender).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                ArrayList<String>list = new ArrayList<String>();
                list.add(TextInfo.reg_female);
                list.add(TextInfo.reg_male);

                final ArrayList<String>listEN = new ArrayList<String>();
                listEN.add(TextEN.EN_reg_female);
                listEN.add(TextEN.EN_reg_male);


                Utils.showListDialog(RegisterActivity.this,list,new DialogListItemsResponse() {
                    @Override
                    public void getPosition(int items, String text) {
                        ((TextView)findViewById(R.id.reg_txt_gender_value)).setText(text);
                        submitGender = listEN.get(items);
                    }
                });
            }
        });




        findViewById(R.id.btn_salutation).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                ArrayList<String>list = new ArrayList<String>();
                // listTitleId runs parallel to list: a choice's title id sits at the same index as
                // its label, so the two lists must be edited together.
                final ArrayList<Integer>listTitleId = new ArrayList<Integer>();

                // The CN list leaves out Madam and Dato, so the same index yields different ids
                // per language: index 2 gives id 7 (Tengku) here but id 6 (Madam) in the other
                // branch.
                if(TextInfo.getLanguage(RegisterActivity.this).equalsIgnoreCase("CN")){
                    list.add(TextInfo.reg_Mr);
                    list.add(TextInfo.reg_Ms);
                    list.add(TextInfo.reg_Tengku);
                    list.add(TextInfo.reg_Professor);
                    list.add(TextInfo.reg_Datuk);
                    list.add(TextInfo.reg_Datin);
                    list.add(TextInfo.reg_Tun);
                    list.add(TextInfo.reg_TanSri);
                    list.add(TextInfo.reg_DatukSeri);
                    list.add(TextInfo.reg_DatinSeri);
                    list.add(TextInfo.reg_TohPuan);
                    list.add(TextInfo.reg_DatukPaduka);
                    list.add(TextInfo.reg_Dr);

                    listTitleId.add(0);
                    listTitleId.add(4);
                    listTitleId.add(7);
                    listTitleId.add(8);
                    listTitleId.add(12);
                    listTitleId.add(13);
                    listTitleId.add(14);
                    listTitleId.add(15);
                    listTitleId.add(16);
                    listTitleId.add(17);
                    listTitleId.add(18);
                    listTitleId.add(19);
                    listTitleId.add(22);
                }else {
                    list.add(TextInfo.reg_Mr);
                    list.add(TextInfo.reg_Ms);
                    list.add(TextInfo.reg_Madam);
                    list.add(TextInfo.reg_Tengku);
                    list.add(TextInfo.reg_Professor);
                    list.add(TextInfo.reg_Datuk);
                    list.add(TextInfo.reg_Datin);
                    list.add(TextInfo.reg_Tun);
                    list.add(TextInfo.reg_TanSri);
                    list.add(TextInfo.reg_DatukSeri);
                    list.add(TextInfo.reg_DatinSeri);
                    list.add(TextInfo.reg_TohPuan);
                    list.add(TextInfo.reg_DatukPaduka);
                    list.add(TextInfo.reg_Dato);
                    list.add(TextInfo.reg_Dr);

                    listTitleId.add(0);
                    listTitleId.add(4);
                    listTitleId.add(6);
                    listTitleId.add(7);
                    listTitleId.add(8);
                    listTitleId.add(12);
                    listTitleId.add(13);
                    listTitleId.add(14);
                    listTitleId.add(15);
                    listTitleId.add(16);
                    listTitleId.add(17);
                    listTitleId.add(18);
                    listTitleId.add(19);
                    listTitleId.add(20);
                    listTitleId.add(22);



                }




                Utils.showListDialog(RegisterActivity.this,list,new DialogListItemsResponse() {
                    @Override
                    public void getPosition(int items, String text) {
                        ((TextView)findViewById(R.id.reg_txt_salutation_value)).setText(text);
                        // Stores the id, not the index; for example Dr is index 12 in the CN list
                        // and 14 in the other, and both map to id 22.
                        title = listTitleId.get(items);

                    }
                });

            }
        });

        ((TextView)findViewById(R.id.reg_txt_salutation_value)).setText(TextInfo.reg_Mr);
        ((TextView)findViewById(R.id.reg_txt_gender_value)).setText(TextInfo.reg_male);
        // Defaults for gender and salutation match the labels set just above: the male English
        // label, and title 0, the id of Mr, first in both title lists.
        submitGender = TextEN.EN_reg_male;
        title = 0;





        ((TextView)findViewById(R.id.reg_txt_gender)).setText(TextInfo.reg_gender);
        ((TextView)findViewById(R.id.reg_txt_mobino)).setText(TextInfo.reg_phone_number);
        ((TextView)findViewById(R.id.reg_txt_serialno)).setText(TextInfo.reg_sim_serialno);
        ((TextView)findViewById(R.id.reg_txt_salutation)).setText(TextInfo.reg_salutation);
        ((TextView)findViewById(R.id.reg_txt_name)).setText(TextInfo.reg_name);
        ((TextView)findViewById(R.id.reg_txt_idtype)).setText(TextInfo.reg_idtype);
        ((TextView)findViewById(R.id.reg_txt_idno)).setText(TextInfo.reg_NRIC+TextInfo.reg_idno);
        ((TextView)findViewById(R.id.reg_txt_dob)).setText(TextInfo.reg_dob);
        ((TextView)findViewById(R.id.reg_txt_marriage)).setText(TextInfo.reg_marital_status);
        ((TextView)findViewById(R.id.reg_txt_race)).setText(TextInfo.reg_race);
        ((TextView)findViewById(R.id.reg_txt_email)).setText(TextInfo.reg_email);

        ((TextView)findViewById(R.id.reg_txt_address)).setText(TextInfo.reg_address);
        ((TextView)findViewById(R.id.reg_txt_address2)).setText(TextInfo.reg_address2);
        ((TextView)findViewById(R.id.reg_txt_country)).setText(TextInfo.reg_country);
        ((TextView)findViewById(R.id.reg_txt_state)).setText(TextInfo.reg_state);

        ((TextView)findViewById(R.id.reg_txt_city)).setText(TextInfo.reg_city);
        ((TextView)findViewById(R.id.reg_txt_postal)).setText(TextInfo.reg_postcode);
        ((TextView)findViewById(R.id.reg_txt_oricountry)).setText(TextInfo.reg_originalCountry);

        ((TextView)findViewById(R.id.reg_txt_btn_submit)).setText(TextInfo.reg_submit);
        ((TextView)findViewById(R.id.app_title)).setText(TextInfo.registration);



        // Input fields get the edit-view typeface; labels and value texts get the text-view
        // typeface further down.
        DeviceInfo.setTypefaceEditView(findViewById(R.id.edit_reg_mobino));
        DeviceInfo.setTypefaceEditView(findViewById(R.id.edit_reg_serialno));
        DeviceInfo.setTypefaceEditView(findViewById(R.id.edit_reg_txt_address));
        DeviceInfo.setTypefaceEditView(findViewById(R.id.edit_reg_txt_address2));

        DeviceInfo.setTypefaceEditView(findViewById(R.id.edit_reg_txt_email));
        DeviceInfo.setTypefaceEditView(findViewById(R.id.edit_reg_txt_idno));
        DeviceInfo.setTypefaceEditView(findViewById(R.id.edit_reg_txt_name));
        DeviceInfo.setTypefaceEditView(findViewById(R.id.edit_reg_txt_postcode));
        DeviceInfo.setTypefaceTxtView(findViewById(R.id.edit_reg_txt_marriage));
        DeviceInfo.setTypefaceTxtView(findViewById(R.id.reg_txt_marriage));
        DeviceInfo.setTypefaceTxtView(findViewById(R.id.edit_reg_txt_race));

        // Single/Married with English counterparts by index, the same pattern as gender and ID
        // type.
        findViewById(R.id.btn_marriage).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                ArrayList<String>list = new ArrayList<String>();
                list.add(TextInfo.reg_Single);
                list.add(TextInfo.reg_Married);

                final ArrayList<String>listEN = new ArrayList<String>();

                listEN.add(TextEN.EN_reg_Single);
                listEN.add(TextEN.EN_reg_Married);

                Utils.showListDialog(RegisterActivity.this,list,new DialogListItemsResponse() {
                    @Override
                    public void getPosition(int items, String text) {
                        ((TextView)findViewById(R.id.edit_reg_txt_marriage)).setText(text);
                        submitMarial = listEN.get(items);
                    }
                });
            }
        });
        ((TextView)findViewById(R.id.edit_reg_txt_marriage)).setText(TextInfo.reg_Single);
        submitMarial  = TextEN.EN_reg_Single;



        DeviceInfo.setTypefaceTxtView(findViewById(R.id.app_title));
        DeviceInfo.setTypefaceTxtView(findViewById(R.id.reg_txt_address));
        DeviceInfo.setTypefaceTxtView(findViewById(R.id.reg_txt_address2));
        DeviceInfo.setTypefaceTxtView(findViewById(R.id.reg_txt_mobino));
        DeviceInfo.setTypefaceTxtView(findViewById(R.id.reg_txt_city));
        DeviceInfo.setTypefaceTxtView(findViewById(R.id.reg_txt_city_value));
        DeviceInfo.setTypefaceTxtView(findViewById(R.id.reg_txt_country));
        DeviceInfo.setTypefaceTxtView(findViewById(R.id.reg_txt_country_value));
        DeviceInfo.setTypefaceTxtView(findViewById(R.id.reg_txt_dob));
        DeviceInfo.setTypefaceTxtView(findViewById(R.id.reg_txt_dob_value));
        DeviceInfo.setTypefaceTxtView(findViewById(R.id.reg_txt_name));
        DeviceInfo.setTypefaceTxtView(findViewById(R.id.reg_txt_email));
        DeviceInfo.setTypefaceTxtView(findViewById(R.id.reg_txt_gender));

        DeviceInfo.setTypefaceTxtView(findViewById(R.id.reg_txt_gender_value));
        DeviceInfo.setTypefaceTxtView(findViewById(R.id.reg_txt_idno));
        DeviceInfo.setTypefaceTxtView(findViewById(R.id.reg_txt_idtype));
        DeviceInfo.setTypefaceTxtView(findViewById(R.id.reg_txt_idtype_value));

        DeviceInfo.setTypefaceTxtView(findViewById(R.id.reg_txt_postal));
        DeviceInfo.setTypefaceTxtView(findViewById(R.id.reg_txt_oricountry));
        DeviceInfo.setTypefaceTxtView(findViewById(R.id.reg_txt_oricountry_value));
        DeviceInfo.setTypefaceTxtView(findViewById(R.id.reg_txt_race));
        DeviceInfo.setTypefaceTxtView(findViewById(R.id.reg_txt_salutation));
        DeviceInfo.setTypefaceTxtView(findViewById(R.id.reg_txt_salutation_value));
        DeviceInfo.setTypefaceTxtView(findViewById(R.id.reg_txt_serialno));
        DeviceInfo.setTypefaceTxtView(findViewById(R.id.reg_txt_state));
        DeviceInfo.setTypefaceTxtView(findViewById(R.id.reg_txt_state_value));
        DeviceInfo.setTypefaceTxtView2(findViewById(R.id.reg_txt_btn_submit));

        // The back arrow just closes the activity; nothing typed into the form is kept.
        findViewById(R.id.arrow_exit).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Startup load of states (call 61), followed by a chained load of cities for the first
        // state (call 62). Cities can only be requested once a state id is known, which is why the
        // second call is made inside the first one's success callback.
        Data.getInstance().callAPI((short) 61, null, new CompletedDataCallback() {
            @Override
            public void completedArrJsonSuccessRequest(ArrayList<JSONObject> msg) {
                arrStateid = msg;

                arrState = new ArrayList<String>();
                for(int i = 0;i<msg.size();i++)
                    arrState.add(Data.getJsonData(msg.get(i), "name"));

                // If the state list comes back empty, get(0) throws and the catch swallows it: the
                // state label and stateID are not set and no city request is made.
                try {
                    ((TextView)findViewById(R.id.reg_txt_state_value)).setText(""+Data.getJsonData(arrStateid.get(0), "name"));
                    stateID =""+Data.getJsonData(arrStateid.get(0), "id");


                    Map<String, String>post = new HashMap<String, String>();
                    // Cities are requested with the selected state's id under the key cid.
                    post.put("cid", Data.getJsonData(arrStateid.get(0), "id"));

                    stateID = ""+Data.getJsonData(arrStateid.get(0), "id");


                    Data.getInstance().callAPI((short) 62, post, new CompletedDataCallback() {
                        @Override
                        public void completedArrJsonSuccessRequest(ArrayList<JSONObject> msg) {

                            arrCityid = msg;

                            arrCity = new ArrayList<String>();
                            for(int i = 0;i<msg.size();i++)
                                arrCity.add(Data.getJsonData(msg.get(i), "name"));
                            // Same empty-list guard for cities: with no cities, the city label and
                            // cityID are left unset.
                            try {
                                ((TextView)findViewById(R.id.reg_txt_city_value)).setText(Data.getJsonData(msg.get(0), "name"));
                                cityID = ""+Data.getJsonData(arrCityid.get(0), "id");
                            }catch (Throwable err){}

                        }

                        @Override
                        public void completedGetLoginFail(String msg) {
                        }
                    });

                }catch (Throwable err){}


            }

            // A failed state load leaves arrState and arrCity empty, so the state and city dialogs
            // are given empty lists.
            @Override
            public void completedGetLoginFail(String msg) {
            }
        });



        // Reads arrState at click time, so the dialog shows whatever the startup load has
        // delivered so far.
        findViewById(R.id.btn_state).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {


                Utils.showListDialog(RegisterActivity.this,arrState,new DialogListItemsResponse() {
                    @Override
                    public void getPosition(int items, String text) {
                        ((TextView)findViewById(R.id.reg_txt_state_value)).setText(text);

                        Map<String, String>post = new HashMap<String, String>();
                        // The dialog index is valid in arrStateid because both lists were filled
                        // by the same loop.
                        post.put("cid", Data.getJsonData(arrStateid.get(items), "id"));

                        stateID = ""+Data.getJsonData(arrStateid.get(items), "id");
                        // The old city is cleared before the request, so a city from the previous
                        // state is not submitted with the new state even if the city load fails.
                        cityID = "";
                        ((TextView)findViewById(R.id.reg_txt_city_value)).setText("");
                        // Picking a state reloads cities and moves the city selection to the new
                        // list's first entry. If the new list is empty, get(0) throws inside the
                        // try, so the city label and cityID stay cleared.
                        Data.getInstance().callAPI((short) 62, post, new CompletedDataCallback() {
                            @Override
                            public void completedArrJsonSuccessRequest(ArrayList<JSONObject> msg) {

                                arrCityid = msg;

                                arrCity = new ArrayList<String>();
                                for(int i = 0;i<msg.size();i++)
                                    arrCity.add(Data.getJsonData(msg.get(i), "name"));
                                try {
                                    ((TextView)findViewById(R.id.reg_txt_city_value)).setText(Data.getJsonData(msg.get(0), "name"));
                                    cityID = ""+Data.getJsonData(arrCityid.get(0), "id");
                                }catch (Throwable err){}

                            }

                            // On failure the city lists keep the previous state's entries, while
                            // cityID and the city label stay cleared.
                            @Override
                            public void completedGetLoginFail(String msg) {
                            }
                        });
                    }
                });

            }
        });

        findViewById(R.id.btn_city).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                Utils.showListDialog(RegisterActivity.this,arrCity,new DialogListItemsResponse() {
                    @Override
                    public void getPosition(int items, String text) {
                        // arrCityid and arrCity are replaced together in every callback that sets
                        // them, so the dialog index maps to the matching object.
                        cityID = ""+Data.getJsonData(arrCityid.get(items), "id");
                        ((TextView)findViewById(R.id.reg_txt_city_value)).setText(text);
                    }
                });
            }
        });




        findViewById(R.id.btn_oricountry).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // Compares the displayed ID type label, not submitIdType, so the check is against
                // the localized TextInfo.reg_NRIC text.
                String  value = ""+((TextView)findViewById(R.id.reg_txt_idtype_value)).getText();
                // The nationality is fixed for NRIC holders
                if(!value.equalsIgnoreCase(TextInfo.reg_NRIC)){
                    // arrNationality is filled only by the passport load; if that failed or has
                    // not returned, the dialog gets an empty list.
                    Utils.showListDialog(RegisterActivity.this, arrNationality, new DialogListItemsResponse() {
                        @Override
                        public void getPosition(int items, String text) {
                            nationalityID = Data.getJsonData(arrNationalityid.get(items), "id");
                            ((TextView) findViewById(R.id.reg_txt_oricountry_value)).setText(text);
                        }
                    });

                }

            }
        });






        ((TextView)findViewById(R.id.reg_txt_dob_value)).setText("DD-MM-YYYY");
        // Opens a custom date dialog. The picker starts at the date in the label, or at today
        // while the label still holds the DD-MM-YYYY placeholder; the label is always written as
        // dd-MM-yyyy, so it can be parsed back the same way.
        findViewById(R.id.btn_dob).setOnClickListener(new OnClickListener() {
            @TargetApi(Build.VERSION_CODES.HONEYCOMB)
            @Override
            public void onClick(View v) {

                try {
                    final Dialog dialog = new Dialog(RegisterActivity.this, R.style.AppTheme);
                    dialog.setContentView(R.layout.date_dialog);
                    // Locale.US keeps the formatted digits ASCII, so the substring and Integer
                    // parsing below work whatever the device locale is.
                    final SimpleDateFormat dateFormatter = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
                    String dob = ((TextView)findViewById(R.id.reg_txt_dob_value)).getText().toString();
                    int dd = 0;
                    int mm = 0;
                    int yyyy = 0;
                    // Today's date is formatted and split exactly like a stored label, so both
                    // branches share the same parsing steps.
                    if(dob.equalsIgnoreCase("DD-MM-YYYY")){
                        Calendar todayDate = Calendar.getInstance();
                        String todayDateString= dateFormatter.format(todayDate.getTime());

                         // For 07-03-1990: the text before the first dash gives dd=7, the text
                         // between the dashes mm=3, and the text after the last dash yyyy=1990.
                         dd = Integer.valueOf(todayDateString.substring(0, todayDateString.indexOf('-')));
                         mm = Integer.valueOf(todayDateString.substring(todayDateString.indexOf('-') + 1, todayDateString.lastIndexOf('-')));
                         yyyy = Integer.valueOf(todayDateString.substring(todayDateString.lastIndexOf('-') + 1, todayDateString.length()));
                        // DatePicker months are zero-based like Calendar, so March (3) becomes 2
                        // in both branches.
                        mm--;


                    }else {
                         dd = Integer.valueOf(dob.substring(0, dob.indexOf('-')));
                         mm = Integer.valueOf(dob.substring(dob.indexOf('-') + 1, dob.lastIndexOf('-')));
                         yyyy = Integer.valueOf(dob.substring(dob.lastIndexOf('-') + 1, dob.length()));
                        mm--;
                    }
                    // Set only closes the dialog. The date was already stored by onDateChanged on
                    // every change, so closing the dialog any other way keeps the last picked date
                    // as well.
                    dialog.findViewById(R.id.btn_set).setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });


                    ( (DatePicker)dialog.findViewById(R.id.dp)).init(yyyy,mm,dd, new DatePicker.OnDateChangedListener(){

                        // Each change rewrites both the label (dd-MM-yyyy) and dateString
                        // (yyyy-MM-dd): picking 7 March 1990 shows 07-03-1990 and stores
                        // 1990-03-07. Opening and closing the picker without moving it leaves
                        // dateString as it was.
                        @Override
                        public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                            Calendar newDate = Calendar.getInstance();
                            newDate.set(year, monthOfYear, dayOfMonth);
                            final SimpleDateFormat dateFormatter2 = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                            dateString = ""+dateFormatter2.format(newDate.getTime());
                            ((TextView)findViewById(R.id.reg_txt_dob_value)).setText(dateFormatter.format(newDate.getTime()));
                        }

                        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                            Calendar newDate = Calendar.getInstance();
                            newDate.set(year, monthOfYear, dayOfMonth);
                            final SimpleDateFormat dateFormatter2 = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                            dateString = ""+dateFormatter2.format(newDate.getTime());
                            ((TextView)findViewById(R.id.reg_txt_dob_value)).setText(dateFormatter.format(newDate.getTime()));
                        }

                    });

                    Window window = dialog.getWindow();
                    window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);

                    window.setGravity(Gravity.CENTER);



                    dialog.show();
                }catch (Throwable err){
                    // Reached when building the dialog or parsing the label fails; show() is the
                    // last step, so the picker is then not displayed.
                    try {
                        err.printStackTrace();
                    }catch (Throwable err1){}
                }
            }
        });





        DeviceInfo.cancelTimer();

        // Builds the request from the current widget text and the fields the pickers maintain.
        // Each value is turned into a String with "" + so the map holds text only, and the English
        // picker labels are sent upper-cased.
        findViewById(R.id.btn_submit).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {


                Map<String, String>post = new HashMap<String, String>();
                post.put("user_id","");
                post.put("msisdn", ""+((EditText)findViewById(R.id.edit_reg_mobino)).getText());
                post.put("iccid", ""+((EditText)findViewById(R.id.edit_reg_serialno)).getText());
                post.put("contact_title", ""+title);
                post.put("contact_name", ""+((EditText)findViewById(R.id.edit_reg_txt_name)).getText());
                post.put("contact_id_type", ""+submitIdType.toUpperCase());
                post.put("contact_id_number", ""+((EditText)findViewById(R.id.edit_reg_txt_idno)).getText());
                post.put("contact_nationality", ""+nationalityID);
                // Empty unless the date was changed in the picker; otherwise in yyyy-MM-dd form.
                post.put("contact_dob", ""+dateString);
                post.put("contact_race", ""+raceid);
                post.put("contact_marital", ""+submitMarial.toUpperCase());
                post.put("contact_gender", ""+submitGender.toUpperCase());
                post.put("contact_address_1", ""+((EditText)findViewById(R.id.edit_reg_txt_address)).getText());
                post.put("contact_address_2", ""+((EditText)findViewById(R.id.edit_reg_txt_address2)).getText());
                post.put("contact_address_3", ""+((EditText)findViewById(R.id.edit_reg_txt_address2)).getText());
                post.put("contact_post", ""+((EditText)findViewById(R.id.edit_reg_txt_postcode)).getText());
                post.put("contact_city", ""+cityID);
                post.put("contact_state", ""+stateID);
                post.put("contact_country", "123");

                MainApplication.getInstance().showProgressDialog(RegisterActivity.this);

                // The progress dialog is closed in both callbacks, and each outcome then shows one
                // dialog: the success text, or the failure message passed back by the data layer.
                Data.getInstance().callAPI((short) 58, post, new CompletedDataCallback() {
                    @Override
                    public void completedSuccessRequest(String msg) {
                        MainApplication.getInstance().dismissProgressDialog();
                        Utils.showSuccessDialog(RegisterActivity.this ,TextInfo.success_msg);
                    }

                    @Override
                    public void completedGetLoginFail(String msg) {
                        MainApplication.getInstance().dismissProgressDialog();
                        Utils.showAlertDialog( RegisterActivity.this,TextInfo.dialog_msg,
                                msg,TextInfo.dialog_okay);
                    }
                });


            }
        });


    }

    @Override
    protected void onResume() {
        super.onResume();
        DeviceInfo.onRestart(this);
    }

    /**
     * Each stop hands the activity to DeviceInfo.reCountHomeTimer and each resume to
     * DeviceInfo.onRestart; onCreate calls DeviceInfo.cancelTimer once after wiring the form.
     */
    @Override
    protected void onStop() {
        super.onStop();
        DeviceInfo.reCountHomeTimer(this);
    }

    /**
     * Hides the soft keyboard first, then dispatches on the clicked view's id; only views that
     * have this activity as their click listener reach this method.
     */
    @Override
    public void onClick(View v) {
        DeviceInfo.exitSoftKeyboard(this, v);
        switch (v.getId()) {

            case R.id.btn_login:
                // Login goes through the terms dialog, which starts PasswordActivity only after
                // the user agrees.
                showTermConditionDialog(this);
                break;
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_forgot_pwd:
                // Forgot-password opens a web page in WebViewActivity, passing the address and
                // screen title as the url and title extras.
                Intent intent =new Intent(RegisterActivity.this, WebViewActivity.class);
                intent.putExtra("url","https://api.provider.example/app.php?r=site/forgotPassword");
                intent.putExtra("title","Forgot Password");
                startActivity(intent);

                break;
            case R.id.btn_sign_up:

                // Starting from the application context requires FLAG_ACTIVITY_NEW_TASK;
                // CLEAR_TASK also removes this screen and the rest of the task, so back does not
                // return here.
                intent =new Intent(MainApplication.getInstance(), MainMenuActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                break;


        }


    }




    /**
     * Shows the terms and conditions, with the title, text and both button captions rendered from
     * HTML strings in TextInfo. Disagreeing only closes the dialog; agreeing closes it and starts
     * PasswordActivity as the only activity of a new task.
     */
    public void showTermConditionDialog(Context content) {
        try {
            final Dialog dialog = new Dialog(content ,R.style.Theme_Dialog);
            dialog.setContentView(R.layout.tnc_dialog);
            ((TextView) dialog.findViewById(R.id.txt_title)).setText(Html.fromHtml(TextInfo.tnc_title));
            ((TextView) dialog.findViewById(R.id.dialog_msg2)).setText(Html.fromHtml(TextInfo.tnc_desc));
            DeviceInfo.setTypefaceTxtView(((TextView) dialog.findViewById(R.id.txt_title)));
            DeviceInfo.setTypefaceTxtView(((TextView) dialog.findViewById(R.id.dialog_msg2)));


            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
                    // Returning true for BACK marks the key as handled, so the dialog cannot be
                    // dismissed with it and the user must press one of the buttons; other keys
                    // fall through.
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        return true;
                    }
                    return false;
                }
            });
            dialog.findViewById(R.id.btn_clear).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.findViewById(R.id.btn_topup_continue).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();

                    Intent intent = new Intent( MainApplication.getInstance(),PasswordActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);

                }
            });
            DeviceInfo.setTypefaceBtn(dialog.findViewById(R.id.btn_topup_continue));
            DeviceInfo.setTypefaceBtn(dialog.findViewById(R.id.btn_clear));

            ((Button) dialog.findViewById(R.id.btn_topup_continue)).setText(Html.fromHtml(TextInfo.tnc_agree));
            ((Button) dialog.findViewById(R.id.btn_clear)).setText(Html.fromHtml(TextInfo.tnc_no_agree));


            Window window = dialog.getWindow();
            window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.CENTER);
            dialog.show();

        } catch (Throwable err) {
            // Any failure while building the dialog is only printed, and the dialog is then not
            // shown.
            err.printStackTrace();
        }

    }

}
