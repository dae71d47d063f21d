/*
 * Builds the More/options tab: a fragment whose rows open profile editing, the about, privacy and
 * terms pages, the user guide, favourites, feedback, the introduction and language choice, plus a
 * logout row. onCreateView binds views, makes this fragment the click listener for the rows, reads
 * its arguments, then applies fonts and texts. onResume refreshes the language label and the
 * texts. Logout and the user guide post Volley requests carrying the device ID and the token from
 * MMspot_Home.login_user. A profile edit comes back through onActivityResult, which replaces
 * MMspot_Home.user and notifies the MoreListener given by the host.
 */
package com.example.itp.mmspot.Activity.Main_Activity.BottomNav.More;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import asia.mcalls.mspot.R;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.example.itp.mmspot.API.volley.VolleyCustomRequest;
import com.example.itp.mmspot.Activity.Activity_Login;
import com.example.itp.mmspot.Activity.Main_Activity.MMspot_Home;
import com.example.itp.mmspot.Activity.Main_Activity.Profile.Activity_Edit_Profile;
import com.example.itp.mmspot.Activity.StartActivity;
import com.example.itp.mmspot.Activity.WebViewBannerActivity;
import com.example.itp.mmspot.Base.BaseFragment;
import com.example.itp.mmspot.Dialog.transaction.Main_PopupAds.FunctionControlMessage;
import com.example.itp.mmspot.Model.Icon.DashboardIconObject;
import com.example.itp.mmspot.Model.LoginObject;
import com.example.itp.mmspot.Model.ProfileObject;
import com.example.itp.mmspot.Util.Constants;
import com.example.itp.mmspot.Util.Utils;
import com.example.itp.mmspot.Util.text.TextInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class activity_more_options extends BaseFragment implements View.OnClickListener{

    /**
     * Host callback told in onActivityResult after a profile edit returns; it is only set through
     * setListener.
     */
    MoreListener listener;

    /**
     * Labels filled by setlanguage and styled by setuptypeface. textView2, textView3 and
     * textView_header3 are the section headers, textView58 is the logout label and textView32
     * shows the current language name.
     */
    TextView toolbar_title, textView_about, textView_policy, textView_term, textView2, textView_profile, textView_mti,
            textView3, textView_language, textView_manage_fav, textView_header3,
            textView_feedback, textView_guide, textView_introduction, textView58, textView32;

    /**
     * Tappable rows whose view IDs select the branch taken in onClick.
     */
    LinearLayout layout_logout,layout_editprofile,layout_about,layout_privacypolicy,layout_term,layout_userguide,layout_favourite,layout_feedback,
    layout_introduction,layout_language,layout_mti;
    Activity activity;
    Context context;
    /**
     * Guide address parsed by getuserguide; it keeps its value between calls.
     */
    String URL;
    /**
     * Dashboard icons handed to the favourites screen. getdata replaces this list with the one
     * from the arguments.
     */
    List<DashboardIconObject> other = new ArrayList<>();

    LoginObject login_user;
    ProfileObject user;
    /**
     * accesstoken is read from the loginPrefs preferences and is empty when none is stored.
     */
    String accesstoken,web_URL;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated with no parent, so the root's layout params are not resolved against the
        // container.
        ViewGroup rootView = (ViewGroup) inflater.inflate(
                R.layout.activity_more_oprions, null);

        // Both fields hold the host activity and are used later by intents and dialogs.
        context =activity= getActivity();
        setStatusBarTransparent(true);
        accesstoken = getActivity().getSharedPreferences("loginPrefs", Context.MODE_PRIVATE).getString("accesstoken", "");

        // Views must be bound before the listeners, fonts and texts touch them. getdata fills
        // other before any row can be tapped.
        setupLayout(rootView);
        setupListener();
        getdata();
        setuptypeface(rootView);
        setlanguage();

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume with the token from MMspot_Home.login_user, so that object must be
        // set before this fragment is shown.
        extend(context,getDeviceID(context), MMspot_Home.login_user.getAccesstoken());
        // Re-run on resume so that texts read from MMspot_Home.user and TextInfo pick up changes
        // made while another screen, such as language choice, was open.
        setdata();
        setlanguage();
    }


    /**
     * Posts the device ID and token to the logout endpoint. Only a reply whose success field is 1
     * leads to the login screen. Any other reply, or a reply without that field, leaves the user
     * on this screen.
     */
    private void Logout(){

        Map<String, String> params = new HashMap<>();

        params.put(Constants.API_DEVICEID, getDeviceID(getActivity()));
        params.put(Constants.API_ACCESSTOKEN, MMspot_Home.login_user.getAccesstoken());

        RequestQueue queue = Volley.newRequestQueue(getActivity());

        VolleyCustomRequest request = new VolleyCustomRequest(Request.Method.POST, "https://www.app-server.example/mobile/281/logout", params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                            try {
                                int success = response.getInt(Constants.API_SUCCESS);

                                if (success == 1) {

                                    Intent intent = new Intent(context, Activity_Login.class);
                                    intent.putExtra("FLAG", 1);



                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                            | Intent.FLAG_ACTIVITY_SINGLE_TOP);

                                    // The flags in effect start login in a new task and clear the
                                    // current one, so Back from login cannot return to the
                                    // signed-in screens.
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);

                                }
                            } catch (Exception e) {

                            }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // Only an AuthFailureError shows the session-expired dialog; every other network
                // error ends here with no feedback.
                if (error instanceof AuthFailureError){
                    Utils.customdialog_session_expired(getActivity());
                }

            }
        }) {
        };

        queue.add(request);
    }
    @Override
    public void onClick(View v) {
        // Dispatches on the tapped row's view ID; an ID not listed does nothing.
        switch (v.getId()){

            case R.id.layout_logout:
                PromptLogout();
                break;
            case R.id.layout_editprofile:
                IntentEditProfile();
                break;
            case R.id.layout_about:
                IntentAbout();
                break;

            case R.id.layout_privacypolicy:
                IntentPrivacy();
                break;
            case R.id.layout_term:
                IntentTerms();
                break;
            case R.id.layout_userguide:
                IntentUserGuide();
                break;
            case R.id.layout_favourite:
                IntentManageFav();
                break;
            case R.id.layout_feedback:
                IntentFeedback();
                break;
            case R.id.layout_introduction:
                IntentIntroduction();
                break;
            case R.id.layout_language:
                IntentLanguage();
                break;
        }
    }

    private void IntentAbout(){
        Intent intent = new Intent(context, web_view_about.class);
        startActivity(intent);
    }
    private void IntentPrivacy(){
        Intent intent = new Intent(context, web_view_privacy.class);
        startActivity(intent);
    }
    private void IntentTerms(){
        Intent intent = new Intent(context, web_view_terms.class);
        startActivity(intent);
    }


    /**
     * Passes the shared login and profile objects and waits for a result under request code 40,
     * which onActivityResult handles.
     */
    private void IntentEditProfile(){
        Intent intent = new Intent(context, Activity_Edit_Profile.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable(Constants.LOGIN_OBJECT, MMspot_Home.login_user);
        bundle.putParcelable(Constants.PROFILE_OBJECT, MMspot_Home.user);
        intent.putExtras(bundle);
        startActivityForResult(intent, 40);
    }
    /**
     * No screen opens directly: getuserguide first fetches the guide address and then decides what
     * to show.
     */
    private void IntentUserGuide(){
       getuserguide();

    }
    private void IntentManageFav(){
        Intent intent = new Intent(getActivity(), Activity_Manage_Favourite.class);
        Bundle bundle = new Bundle();
        // The cast needs other to be an ArrayList. The initial value is one, and getdata replaces
        // it with whatever getParcelableArrayList returns.
        bundle.putParcelableArrayList(Constants.OTHER_OBJECT, (ArrayList<? extends Parcelable>) other);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void IntentFeedback(){
        Intent intent = new Intent(context, Activity_Option_Feedback.class);
        startActivity(intent);

    }
    private void IntentIntroduction(){
        Intent intent = new Intent(context, StartActivity.class);
        intent.putExtra(Constants.START_ACTIVITY, Constants.STATUS_ONE);
        startActivity(intent);
    }
    private void IntentLanguage(){
        Intent intent = new Intent(context, Option_Choose_Language.class);
        startActivity(intent);
    }
    /**
     * Asks for confirmation before logging out. setCancelable(false) means Back and outside taps
     * do not close the dialog, so the user has to press one of the two buttons.
     */
    private void PromptLogout(){
        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which){
                    case DialogInterface.BUTTON_POSITIVE:
                        dialog.dismiss();
                        Logout();

                    case DialogInterface.BUTTON_NEGATIVE:
                        dialog.dismiss();
                        break;
                }
            }
        };
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(false)
                .setTitle(TextInfo.LOGOUT)
                .setMessage(TextInfo.LOGOUT_MESSAGE)
                .setNegativeButton(TextInfo.DIALOG_NO,dialogClickListener)
                .setPositiveButton(TextInfo.DIALOG_OKAY,dialogClickListener)
                .show();

    }

    private void promptMtiURL(String URL){
        Intent intent = new Intent(getContext(), WebViewBannerActivity.class);
        intent.putExtra("name", "MTI");
        intent.putExtra("link", URL);
        startActivity(intent);
    }

    @Override
    public void setupLayout(ViewGroup rootView) {

        Toolbar toolbar = (android.support.v7.widget.Toolbar) rootView.findViewById(R.id.toolbar);
        toolbar_title = (TextView)rootView.findViewById(R.id.toolbar_title);
        textView_about = (TextView)rootView.findViewById(R.id.textView_about);
        textView_policy = (TextView)rootView.findViewById(R.id.textView_policy);
        textView_term = (TextView)rootView.findViewById(R.id.textView_term);
        textView2 = (TextView)rootView.findViewById(R.id.textView2);
        textView_profile = (TextView)rootView.findViewById(R.id.textView_profile);
        textView3 = (TextView)rootView.findViewById(R.id.textView3);
        textView_language = (TextView)rootView.findViewById(R.id.textView_language);
        textView_manage_fav = (TextView)rootView.findViewById(R.id.textView_manage_fav);
        textView_header3 = (TextView)rootView.findViewById(R.id.textView_header3);
        textView_feedback = (TextView)rootView.findViewById(R.id.textView_feedback);
        textView_guide = (TextView)rootView.findViewById(R.id.textView_guide);
        textView_introduction = (TextView)rootView.findViewById(R.id.textView_introduction);
        textView58 = (TextView)rootView.findViewById(R.id.textView58);
        textView32 = (TextView)rootView.findViewById(R.id.textView32);
        textView_mti = (TextView)rootView.findViewById(R.id.textView_mti);


        ImageView imageView_back = (ImageView)rootView.findViewById(R.id.imageView_back);
        layout_logout = (LinearLayout)rootView.findViewById(R.id.layout_logout);
        layout_editprofile = (LinearLayout)rootView.findViewById(R.id.layout_editprofile);
        layout_about = (LinearLayout)rootView.findViewById(R.id.layout_about);
        layout_privacypolicy = (LinearLayout)rootView.findViewById(R.id.layout_privacypolicy);
        layout_term = (LinearLayout)rootView.findViewById(R.id.layout_term);
        layout_userguide = (LinearLayout)rootView.findViewById(R.id.layout_userguide);
        layout_favourite = (LinearLayout)rootView.findViewById(R.id.layout_favourite);
        layout_feedback = (LinearLayout)rootView.findViewById(R.id.layout_feedback);
        layout_introduction = (LinearLayout)rootView.findViewById(R.id.layout_introduction);
        layout_language = (LinearLayout)rootView.findViewById(R.id.layout_language);
        layout_mti = (LinearLayout)rootView.findViewById(R.id.layout_mti);
        ((AppCompatActivity)getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity)getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(false);


    }

    @Override
    public void setupListener() {

        layout_logout.setOnClickListener(this);
        layout_editprofile.setOnClickListener(this);
        layout_about.setOnClickListener(this);
        layout_privacypolicy.setOnClickListener(this);
        layout_term.setOnClickListener(this);
        layout_userguide.setOnClickListener(this);
        layout_favourite.setOnClickListener(this);
        layout_feedback.setOnClickListener(this);
        layout_introduction.setOnClickListener(this);
        layout_language.setOnClickListener(this);
    }
    /**
     * Copies the current TextInfo strings into the labels; textView32 is filled separately by
     * setdata.
     */
    private void setlanguage(){
        toolbar_title.setText(TextInfo.OPTIONS);
        textView_about.setText(TextInfo.ABOUT);
        textView_policy.setText(TextInfo.PRIVACY_POLICY);
        textView_term.setText(TextInfo.TERMS);

        textView2.setText(TextInfo.ACCOUNTS);
        textView_profile.setText(TextInfo.EDIT_PROFILE);

        textView3.setText(TextInfo.SETTINGS);
        textView_language.setText(TextInfo.LANGUAGE);
        textView_manage_fav.setText(TextInfo.MANAGE_FAVOURITE);

        textView_header3.setText(TextInfo.SUPPORT);
        textView_feedback.setText(TextInfo.FEEDBACK);
        textView_guide.setText(TextInfo.USER_GUIDE);
        textView_introduction.setText(TextInfo.INTRODUCTION);

        textView58.setText(TextInfo.LOGOUT);

    }

    Typeface typefacebook, typefacelight, typefacemedium;
    /**
     * Loads Gotham faces from assets and applies them by looking each view up again by ID. The
     * toolbar title, the section headers and the logout label get the medium face, and the row
     * labels get the book face.
     */
    private void setuptypeface(ViewGroup rootView){
        typefacebook = Typeface.createFromAsset(context.getAssets(), "fonts/Gotham-Book.ttf");
        typefacelight = Typeface.createFromAsset(context.getAssets(), "fonts/Gotham-Light.ttf");
        typefacemedium = Typeface.createFromAsset(context.getAssets(), "fonts/Gotham-Medium.ttf");

        TextView toolbar_title = (TextView)rootView.findViewById(R.id.toolbar_title);
        toolbar_title.setTypeface(typefacemedium);

        TextView textView_about = (TextView)rootView.findViewById(R.id.textView_about);
        textView_about.setTypeface(typefacebook);
        TextView textView_policy = (TextView)rootView.findViewById(R.id.textView_policy);
        textView_policy.setTypeface(typefacebook);
        TextView textView_term = (TextView)rootView.findViewById(R.id.textView_term);
        textView_term.setTypeface(typefacebook);

        TextView textView2 = (TextView)rootView.findViewById(R.id.textView2);
        textView2.setTypeface(typefacemedium);
        TextView textView_profile = (TextView)rootView.findViewById(R.id.textView_profile);
        textView_profile.setTypeface(typefacebook);

        TextView textView3 = (TextView)rootView.findViewById(R.id.textView3);
        textView3.setTypeface(typefacemedium);
        TextView textView_language = (TextView)rootView.findViewById(R.id.textView_language);
        textView_language.setTypeface(typefacebook);
        TextView textView32 = (TextView)rootView.findViewById(R.id.textView32);
        textView32.setTypeface(typefacebook);
        TextView textView_manage_fav = (TextView)rootView.findViewById(R.id.textView_manage_fav);
        textView_manage_fav.setTypeface(typefacebook);

        TextView textView_header3 = (TextView)rootView.findViewById(R.id.textView_header3);
        textView_header3.setTypeface(typefacemedium);
        TextView textView_feedback = (TextView)rootView.findViewById(R.id.textView_feedback);
        textView_feedback.setTypeface(typefacebook);
        TextView textView_guide = (TextView)rootView.findViewById(R.id.textView_guide);
        textView_guide.setTypeface(typefacebook);
        TextView textView_introduction = (TextView)rootView.findViewById(R.id.textView_introduction);
        textView_introduction.setTypeface(typefacebook);

        TextView textView58 = (TextView)rootView.findViewById(R.id.textView58);
        textView58.setTypeface(typefacemedium);

        TextView textView_mti = (TextView)rootView.findViewById(R.id.textView_mti);
        textView_mti.setTypeface(typefacebook);

    }

    /**
     * Posts the device ID and token to the user-manual endpoint. It then opens the guide web view
     * with the returned address, or shows a coming-soon message when that address equals
     * Constants.EMPTY.
     */
    public void getuserguide() {
        Map<String, String> params = new HashMap<>();
        params.put(Constants.API_DEVICEID, getDeviceId(getActivity()));
        params.put(Constants.API_ACCESSTOKEN, MMspot_Home.login_user.getAccesstoken());


        RequestQueue queue = Volley.newRequestQueue(getActivity());

        VolleyCustomRequest request = new VolleyCustomRequest(Request.Method.POST, "https://www.app-server.example/mobile/281/usermanual", params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        try {

                            // Each entry's url overwrites URL, so the last entry wins: with three
                            // entries, only the third entry's url is used.
                            JSONArray data = response.getJSONArray("datalist_returned");

                            for (int i = 0; i < data.length(); i++) {

                                JSONObject j = data.getJSONObject(i);
                                j.getString(Constants.API_UG_NAME);
                                URL = j.getString(Constants.API_UG_URL);
                                j.getString(Constants.API_UG_URL_WEB);
                            }
                            // Any value other than Constants.EMPTY goes to web_view_userguide
                            // under the API_UG_URL key.
                            if (URL.equals(Constants.EMPTY)) {
                                promptnotallowmessage("1", TextInfo.COMING_SOON, "");
                            } else {
                                Intent intent = new Intent(context, web_view_userguide.class);
                                Bundle bundle = new Bundle();
                                bundle.putString(Constants.API_UG_URL, URL);
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }
                        } catch (Exception e) {

                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                if (error instanceof AuthFailureError) {
                    Utils.customdialog_session_expired(context);
                }

            }
        }) {
        };

        // Replaces Volley's default policy with an initial timeout of 0 ms, keeping the default
        // retry count and backoff multiplier; Logout keeps the default policy.
        request.setRetryPolicy(new DefaultRetryPolicy(0,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(request);

    }

    /**
     * Shows a FunctionControlMessage dialog with the given image code, message and link text. On
     * BackLogin its listener opens login in a cleared task; IntentVoucher does nothing here.
     */
    public void promptnotallowmessage(String image, String message,String link_message) {
        FunctionControlMessage controlMessage = new FunctionControlMessage();
        controlMessage.setupListener(new FunctionControlMessage.DialogListener() {
            @Override
            public void BackLogin() {
                Intent intent = new Intent(getActivity(), Activity_Login.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_SINGLE_TOP);

                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }

            @Override
            public void IntentVoucher() {

            }
        });

        controlMessage.showControlMessage(getActivity(), image, message, link_message);
    }
    /**
     * Shows the name that matches MMspot_Home.user's language code. Any other code leaves
     * textView32 as it was, and a null language makes equals throw.
     */
    private void setdata(){
        if (MMspot_Home.user.getLanguage().equals(Constants.LANGUAGE_ENGLISH)){
            textView32.setText("English");
        }else if (MMspot_Home.user.getLanguage().equals(Constants.LANGUAGE_CHINESE)){
            textView32.setText("中文 (简体)");
        }

    }
    /**
     * Reads the login, profile and icon objects from the arguments. With no arguments the fields
     * keep their defaults: null, null and an empty list. A bundle without the icon key sets other
     * to null.
     */
    private void getdata(){
        Bundle bundle = getArguments();
        if (bundle!= null){
            login_user =  bundle.getParcelable(Constants.LOGIN_OBJECT);
            user = bundle.getParcelable(Constants.PROFILE_OBJECT);
            other =bundle.getParcelableArrayList(Constants.OTHER_OBJECT);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // 40 matches the request code used in IntentEditProfile.
            case 40:

                // Any result other than RESULT_CANCELED, including RESULT_OK, takes the
                // returned profile. A null result intent or an unset listener throws and is
                // swallowed, leaving the profile as it was.
                if (resultCode != Activity.RESULT_CANCELED){
                    try{
                        MMspot_Home.user = data.getParcelableExtra(Constants.PROFILE_OBJECT);
                        listener.updateProfile();
                    }catch (Exception e){
                    }

                }
                break;

            default:
                super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Stores the host callback; a later call replaces the earlier one.
     */
    public void setListener(MoreListener listener){
        this.listener = listener;
    }

    /**
     * Implemented by the host; updateProfile runs after MMspot_Home.user has been replaced with
     * the edited profile.
     */
    public interface MoreListener{
        void updateProfile();

    }
}
