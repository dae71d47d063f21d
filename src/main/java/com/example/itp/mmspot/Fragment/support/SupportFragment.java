/*
 * Builds the support screen: a back arrow, buttons for the user guide, FAQ, chatbot and contact
 * pages, and a searchable list of DLS locations loaded from the server. onCreateView inflates the
 * binding, reads the language and token from the loginPrefs preferences, styles the labels, wires
 * the buttons, then loads the list using the current search text. Pressing search on the keyboard
 * reloads the list for the typed query, and tapping a row opens Merchant_Details for that branch.
 * The chatbot button first asks the server whether the chatbot is on and shows a dialog with the
 * server's message when it is not.
 */
package com.example.itp.mmspot.Fragment.support;

import android.content.Intent;
import android.content.SharedPreferences;
import android.databinding.DataBindingUtil;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import asia.mcalls.mspot.R;
import asia.mcalls.mspot.databinding.FragmentNewSupportBinding;

import com.example.itp.mmspot.API.retrofit.ApiClient;
import com.example.itp.mmspot.API.retrofit.ApiInterfaceMCalls;
import com.example.itp.mmspot.API.retrofit.ApiUtils;
import com.example.itp.mmspot.Activity.Activity_Login;
import com.example.itp.mmspot.Activity.Main_Activity.BottomNav.BAP.Merchant_Details;
import com.example.itp.mmspot.Activity.Main_Activity.MMspot_Home;
import com.example.itp.mmspot.Activity.mrs.MCalls360FAQActivity;
import com.example.itp.mmspot.Activity.support.ActivityContactUs;
import com.example.itp.mmspot.Activity.support.Live360UserGuideActivity;
import com.example.itp.mmspot.Adapter.support.DLSListAdapter;
import com.example.itp.mmspot.Base.BaseFragment;
import com.example.itp.mmspot.Dialog.transaction.Main_PopupAds.FunctionControlMessage;
import com.example.itp.mmspot.Model.DeviceInfo;
import com.example.itp.mmspot.Model.bap.BAPList;
import com.example.itp.mmspot.Model.bap.BAP_DataController;
import com.example.itp.mmspot.Model.support.ChatbotResponse;
import com.example.itp.mmspot.Util.Constants;
import com.example.itp.mmspot.Util.text.TextInfo;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SupportFragment extends BaseFragment {

    /**
     * Set in onCreateView; every listener and network callback reaches the views through it, so
     * none of them can run before inflation.
     */
    private FragmentNewSupportBinding binding;
    DLSListAdapter dlsListAdapter;
    String username, language, accessToken;
    /**
     * Replaced wholesale by each successful list response, and the new adapter is handed that
     * replacement.
     */
    List<BAP_DataController> getList = new ArrayList<>();

    public static SupportFragment newInstance() {
        SupportFragment fragment = new SupportFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_new_support, container, false);

        DeviceInfo.loadFont(getContext());

        // These values are read once per view creation, so a preference saved later is only seen
        // when the view is rebuilt.
        SharedPreferences settingPrefs = getActivity().getSharedPreferences("loginPrefs", getContext().MODE_PRIVATE);
        username = MMspot_Home.user.getMobileno();
        language = settingPrefs.getString("language", "");
        accessToken = settingPrefs.getString("accesstoken", "");

        setTypeFacebook();
        setupListener();

        // The first load sends whatever text the search field holds right after inflation as the
        // query.
        getDLSListTask();

        binding.inputSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed; returning false for any other
                // action lets the default editor handling run.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Old results are emptied before the new request; a successful response
                    // replaces the list anyway.
                    if (getList.size() != 0) {
                        getList.clear();
                    }

                    getDLSListTask();

                    // The keyboard is hidden right after the request is queued, without waiting
                    // for the response.
                    hideKeyboardFrom(getActivity(), binding.inputSearch);
                    return true;
                }
                return false;
            }
        });

        return binding.getRoot();
    }

    @Override
    public void setupLayout(ViewGroup container) {

    }

    @Override
    public void setupListener() {
        // Back closes the hosting activity rather than popping this fragment.
        binding.imageViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        binding.btnUserGuide.rlyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startUserGuideActivity();
            }
        });

        binding.btnFaq.rlyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startFAQActivity();
            }
        });

        binding.btnChatBot.rlyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getChatBotOnOffTask();
            }
        });

        binding.btnContact.rlyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startContactUsActivity();
            }
        });
    }

    /**
     * Besides fonts, this also sets every button label, the toolbar title and the search hint from
     * TextInfo, so it must run after the binding is inflated.
     */
    private void setTypeFacebook() {
        Typeface typeface_bold = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Gotham-Book.ttf");
        Typeface typeface_semi = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Gotham-Medium.ttf");

        binding.toolbarTitle.setTypeface(typeface_bold);
        binding.btnUserGuide.tvBtn.setTypeface(typeface_bold);
        binding.btnFaq.tvBtn.setTypeface(typeface_bold);
        binding.btnChatBot.tvBtn.setTypeface(typeface_bold);
        binding.btnContact.tvBtn.setTypeface(typeface_bold);

        binding.toolbarTitle.setText(TextInfo.SUPPORT);
        binding.btnUserGuide.tvBtn.setText(TextInfo.MCALLS_360_SUPPORT_USER_GUIDE);
        binding.btnFaq.tvBtn.setText(TextInfo.MCALLS_360_SUPPORT_FAQ);
        binding.btnChatBot.tvBtn.setText(TextInfo.MCALLS_360_SUPPORT_CHATBOT);
        binding.btnContact.tvBtn.setText(TextInfo.MCALLS_360_SUPPORT_CONTACT);
        binding.inputSearch.setHint(TextInfo.MCALLS_360_SEARCH_DLS_LOCATION);
    }

    private void startContactUsActivity(){
        Intent intent = new Intent(getActivity(), ActivityContactUs.class);
        startActivity(intent);
    }

    private void startUserGuideActivity(){
        Intent intent = new Intent(getActivity(), Live360UserGuideActivity.class);
        startActivity(intent);
    }

    private void startFAQActivity(){
        Intent i = new Intent(getContext(), MCalls360FAQActivity.class);
        i.putExtra("title", TextInfo.FAQS);
        // The FAQ page is chosen by appending the language read from preferences to the query
        // string.
        i.putExtra("url","https://info.example/faqm?lang="+language);
        startActivity(i);
    }

    /**
     * Copies the branch's fields into string-keyed extras for Merchant_Details, which looks them
     * up by these key names, so renaming a key here breaks that lookup. category_id is fixed at 3
     * and both current-position extras are sent as 0.0, so the detail screen receives no device
     * location from here.
     */
    private void startBranchDetailsActivity(BAP_DataController branch) {
        Intent intent = new Intent(getActivity(), Merchant_Details.class);
        intent.putExtra("id", branch.getId());
        intent.putExtra("name", branch.getName());
        intent.putExtra("regno", branch.getRegno());
        intent.putExtra("telephone", branch.getTelephone());
        intent.putExtra("address1", branch.getAddress1());
        intent.putExtra("address2", branch.getAddress2());
        intent.putExtra("city", branch.getCity());
        intent.putExtra("postcode", branch.getPostcode());
        intent.putExtra("state", branch.getState());
        intent.putExtra("country", branch.getCity());
        intent.putExtra("lat", branch.getLat());
        intent.putExtra("lon", branch.getLon());
        intent.putExtra("img", branch.getImg());
        intent.putExtra("distance", branch.getDistance());
        intent.putExtra("featured", branch.getFeatured());
        intent.putExtra("featured_img", branch.getFeatured_img());
        intent.putExtra("description", branch.getDescription());
        intent.putExtra("logo", branch.getLogo());
        intent.putExtra("tag", branch.getTag());
        intent.putExtra("limit", branch.getLimit());
        intent.putExtra("bapmessage", branch.getBapmessage());
        intent.putExtra("mon", branch.getMon());
        intent.putExtra("tue", branch.getTue());
        intent.putExtra("wed", branch.getWed());
        intent.putExtra("thu", branch.getThu());
        intent.putExtra("fri", branch.getFri());
        intent.putExtra("sat", branch.getSat());
        intent.putExtra("sun", branch.getSun());
        intent.putExtra("website", branch.getWebsite());
        intent.putExtra("category_id", "3");
        intent.putExtra(Constants.INTENT_CURRENT_LAT, 0.0);
        intent.putExtra(Constants.INTENT_CURRENT_LOT, 0.0);
        startActivity(intent);
    }

    /**
     * Shows the server's message in a FunctionControlMessage dialog. IntentVoucher is left empty;
     * only BackLogin acts, sending the user to the login screen.
     */
    public void promptChatBotDisableMsg(String msgLive360){
        FunctionControlMessage view = new FunctionControlMessage();
        view.setupListener(new FunctionControlMessage.DialogListener() {
            @Override
            public void IntentVoucher() {

            }

            @Override
            public void BackLogin() {
                Intent intent = new Intent(getActivity(), Activity_Login.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });
        view.showLive360ControlMessage(getActivity(), "2", msgLive360 , "");
    }

    private void getDLSListTask(){
        // The device ID, the token held by MMspot_Home.login_user (not the one read from
        // preferences) and the search text are sent, with the search text as the last argument.
        Call<BAPList> call = ApiUtils.getAPIService().getDLSList(getDeviceID(getContext()),MMspot_Home.login_user.getAccesstoken(),"0","",binding.inputSearch.getText().toString());
        call.enqueue(new Callback<BAPList>() {
            @Override
            public void onResponse(Call<BAPList> call, Response<BAPList> response) {
                // An unsuccessful HTTP status leaves the current list and adapter untouched.
                if (response.isSuccessful()) {
                    // getList is reassigned before the success flag is checked, so a response
                    // whose success is not 1 still replaces it while the RecyclerView keeps its
                    // previous adapter.
                    getList = response.body().getBap_result();
                    if (response.body().getSuccess() == 1){
                        // Each successful load builds a fresh adapter and layout manager and
                        // attaches them instead of updating the existing adapter; row taps are
                        // routed to startBranchDetailsActivity.
                        dlsListAdapter = new DLSListAdapter(getContext());
                        dlsListAdapter.setBAP_DataControllerList(getList);

                        dlsListAdapter.setAdapterListener(new DLSListAdapter.AdapterListener() {
                            @Override
                            public void onClick(BAP_DataController branch) {
                                startBranchDetailsActivity(branch);
                            }
                        });

                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL,false);
                        binding.rvDls.setLayoutManager(linearLayoutManager);
                        binding.rvDls.setItemAnimator(new DefaultItemAnimator());
                        binding.rvDls.setAdapter(dlsListAdapter);
                        dlsListAdapter.notifyDataSetChanged();
                    }
                }
            }

            // Network failures are ignored, so the screen keeps its previous list.
            @Override
            public void onFailure(Call<BAPList> call, Throwable t) {

            }
        });
    }

    /**
     * Uses the Retrofit instance from ApiClient.getITPRetrofit rather than ApiUtils, and sends
     * only the device ID and token.
     */
    private void getChatBotOnOffTask(){
        ApiInterfaceMCalls service = ApiClient.getITPRetrofit().create(ApiInterfaceMCalls.class);
        Call<ChatbotResponse> call = service.getChatBotOnOff(getDeviceId(getContext()),MMspot_Home.login_user.getAccesstoken());

        call.enqueue(new Callback<ChatbotResponse>()
        {
            @Override
            public void onResponse (Call < ChatbotResponse > call, Response < ChatbotResponse > response)
            {
                if (response.isSuccessful()) {
                    ChatbotResponse res = response.body();
                    // Any success value other than 1 is treated as disabled and shows the server's
                    // message; when it is 1 nothing further happens in this callback.
                    if (res.getSuccess() != 1){
                        promptChatBotDisableMsg(res.getMessage());
                    }
                }
            }

            // Failures show nothing, so the chatbot button then gives no visible response.
            @Override
            public void onFailure (Call < ChatbotResponse > call, Throwable t)
            {

            }
        });
    }

}
