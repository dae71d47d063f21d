/*
 * Shows the signed-in user's name and number above a searchable, editable list of saved favourite
 * contacts, and hands a tapped favourite's number to whoever hosts it. onCreateView binds the
 * layout, starts a GET for the user's name, wires the search box and buttons, and sets the labels;
 * every onResume reloads the favourites with a POST, which replaces the adapter and reapplies any
 * search text. The search box stays disabled until a favourites response has been parsed and an
 * adapter exists. The text of the edit button doubles as the list mode: the toggle flips it, and
 * each reload passes it to the new adapter.
 */
package com.example.itp.mmspot.Fragment.topup;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import asia.mcalls.mspot.R;
import asia.mcalls.mspot.databinding.ActivityTopupMylistsBinding;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.Volley;
import com.example.itp.mmspot.API.volley.VolleyCustomRequest;
import com.example.itp.mmspot.Activity.Main_Activity.Activity_add_new_favourite;
import com.example.itp.mmspot.Activity.Main_Activity.MMspot_Home;
import com.example.itp.mmspot.Adapter.listview.ListViewAdapter_contactlist;
import com.example.itp.mmspot.Base.BaseFragment;
import com.example.itp.mmspot.Model.contactlist_DataController;
import com.example.itp.mmspot.Util.Constants;
import com.example.itp.mmspot.Util.NetworkStateReceiver;
import com.example.itp.mmspot.Util.Utils;
import com.example.itp.mmspot.Util.text.TextInfo;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each instance is expected to receive an OnListener through setListener before the user taps a
 * favourite, because the item callback forwards to it directly.
 */
public class FragmentTopupOther extends BaseFragment implements View.OnClickListener {
    ActivityTopupMylistsBinding binding;
    TextView toolbar_title, textView61, textView64;
    LinearLayout layout_me;
    ListViewAdapter_contactlist adapter;
    ArrayList<contactlist_DataController> arraylist;
    private NetworkStateReceiver networkStateReceiver;
    private int network = 0;

    /**
     * Keys read from the favlist response: the name of the array and the four fields taken from
     * each entry.
     */
    String TAG_FAVLISTRETURN = "favlist_returned";
    String TAG_FAVID = "id";
    String TAG_REMARK = "remark";
    String TAG_CONTACT = "contact";
    String TAG_CREATED = "created";

    /**
     * Set by the hosting fragment; receives the contact number of a tapped favourite.
     */
    OnListener listener;

    public interface OnListener {
        void getNumber(String number);
    }

    public void setListener(OnListener Listener) {
        this.listener = Listener;
    }

    /**
     * Stores the given number in the arguments under the key "msisdn".
     */
    public static FragmentTopupOther newInstance(String msisdn) {

        FragmentTopupOther fragment = new FragmentTopupOther();
        Bundle bundle = new Bundle();
        bundle.putString("msisdn", msisdn);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The order matters: runSearch disables the search box before any list exists, and
        // setlanguage sets tvEdit to TextInfo.EDIT, which the first reload in onResume then passes
        // to the adapter as the mode.
        binding = DataBindingUtil.inflate(inflater, R.layout.activity_topup_mylists, container, false);
        setuptypefacebook();
        getname();
        runSearch();
        setupListener();
        setData();
        setlanguage();
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on each resume means a favourite added in Activity_add_new_favourite shows up
        // once the user returns to this screen.
        runfavlist();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void setupLayout(ViewGroup container) {

    }

    @Override
    public void setupListener() {
        // Toggles edit mode and reloads the list so the adapter picks up the new mode
        binding.tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The comparison ignores case, and the label itself is the only record of the
                // mode, so whatever text tvEdit shows is what the new adapter receives.
                if (binding.tvEdit.getText().toString().equalsIgnoreCase(TextInfo.EDIT)) {
                    binding.tvEdit.setText(TextInfo.DONE);
                    runfavlist();
                } else {
                    binding.tvEdit.setText(TextInfo.EDIT);
                    runfavlist();
                }
            }
        });

        binding.textViewAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(getActivity(), Activity_add_new_favourite.class);
                // The add screen receives the M2CARE_ID label text as "id", plus an empty number
                // and name.
                intent.putExtra("id", TextInfo.M2CARE_ID);
                intent.putExtra("number", "");
                intent.putExtra("name", "");
                startActivity(intent);
            }
        });

        binding.imageViewClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires both search watchers, so the clear icon hides and the
                // filter resets to show every favourite.
                binding.inputSearch.setText("");
            }
        });
    }

    private void runSearch() {
        // Two watchers share this box: the one from textWatcher() only toggles the clear icon, and
        // the inline one below filters the list.
        binding.inputSearch.addTextChangedListener(textWatcher());

        binding.inputSearch.setHint(TextInfo.SEARCH);
        // While the box is disabled, the filter watcher cannot run before an adapter has been
        // created.
        binding.inputSearch.setEnabled(false);
        binding.inputSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    // If no adapter exists yet, the resulting exception is caught and the
                    // keystroke filters nothing.
                    adapter.getFilter().filter(s.toString());
                } catch (Exception e) {

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private TextWatcher textWatcher() {
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typing "6" shows the clear icon, and deleting back to an empty box hides it
                // again.
                if (!binding.inputSearch.getText().toString().equals("")) {
                    binding.imageViewClear.setVisibility(View.VISIBLE);
                } else {
                    binding.imageViewClear.setVisibility(View.GONE);
                }
            }
        };
        return watcher;

    }

    public void getname() {

        Map<String, String> paramsnew = new HashMap<>();
        // A new queue is created for each call and is stopped in both callbacks once its single
        // response arrives.
        final RequestQueue queue = Volley.newRequestQueue(getActivity());
        // The user's mobile number is appended to the query string as it is, with no encoding.
        String url = "https://mobile-api.example/api/API/app_api_v2/ver28/getUserName.php?msisdn="
                + MMspot_Home.user.getMobileno();
        VolleyCustomRequest jsonObjReq = new VolleyCustomRequest(Request.Method.GET,
                url, paramsnew,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        queue.stop();
                        try {
                            String name = response.getString("name");
                            // If the response has no "name" key, the exception is swallowed and
                            // the label keeps its current text.
                            binding.textViewName.setText(name);

                        } catch (Exception e) {
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                queue.stop();
                NetworkResponse networkResponse = error.networkResponse;
                // Only a ServerError that carries a response is decoded, using the charset from
                // its headers and falling back to UTF-8.
                if (error instanceof ServerError && networkResponse != null) {
                    try {
                        String res = new String(networkResponse.data,
                                HttpHeaderParser.parseCharset(networkResponse.headers, "utf-8"));
                        JSONObject obj = new JSONObject(res);
                    } catch (UnsupportedEncodingException e1) {
                        // Couldn't properly decode data to string
                        e1.printStackTrace();
                    } catch (JSONException e2) {
                        // returned data is not JSONObject?
                        e2.printStackTrace();
                    }
                }

            }
        }) {
        };
        queue.add(jsonObjReq);

    }

    public void runfavlist() {
        // The POST body carries the device ID, the access token and the custom value "contact".
        String url = "https://www.topup-service.example/mobile/281/favlist";
        final Map<String, String> paramsnew = new HashMap<>();
        paramsnew.put(Constants.API_DEVICEID, getDeviceID(getActivity()));
        paramsnew.put(Constants.API_ACCESSTOKEN, MMspot_Home.login_user.getAccesstoken());
        paramsnew.put(Constants.API_CUSTOM, "contact");

        final RequestQueue requestQueue = Volley.newRequestQueue(getActivity());

        VolleyCustomRequest jsonObjReq = new VolleyCustomRequest(Request.Method.POST,
                url, paramsnew,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        requestQueue.stop();
                        try {
                            // The list is rebuilt from scratch, so a response whose success is not
                            // 1 binds an empty list and clears the favourites already shown.
                            arraylist = new ArrayList<contactlist_DataController>();

                            int success = response.getInt(Constants.API_SUCCESS);

                            if (success == 1) {
                                JSONArray products;
                                products = response.getJSONArray(TAG_FAVLISTRETURN);

                                for (int i = 0; i < products.length(); i++) {
                                    JSONObject c = products.getJSONObject(i);

                                    String id = c.getString(TAG_FAVID);
                                    String remark = c.getString(TAG_REMARK);
                                    String number = c.getString(TAG_CONTACT);
                                    // If an entry lacks any of these four keys, the exception
                                    // skips the code that binds the new list, so the previous
                                    // adapter and its list stay on screen.
                                    String created = c.getString(TAG_CREATED);

                                    arraylist.add(new contactlist_DataController(id, remark, number, created));
                                }
                            }

                            // A new adapter is created on every load, so any text already in the
                            // search box is reapplied to it below.
                            adapter = new ListViewAdapter_contactlist(getActivity(), arraylist, binding.tvEdit.getText().toString());

                            // Binds the Adapter to the ListView
                            binding.listView.setAdapter(adapter);
                            adapter.notifyDataSetChanged();
                            adapter.getFilter().filter(binding.inputSearch.getText().toString());
                            // Enabling happens only here, once a non-null adapter is in place for
                            // the filter watcher.
                            binding.inputSearch.setEnabled(true);
                            // getnumber passes a tapped favourite's number to the host's listener,
                            // and refresh runs this whole request again.
                            adapter.setupListener(new ListViewAdapter_contactlist.OnItemClick() {
                                @Override
                                public void getnumber(final String number) {
                                    listener.getNumber(number);
                                }

                                @Override
                                public void refresh() {
                                    runfavlist();
                                }
                            });

                        } catch (Exception e) {
                        }
                    }
                }, new Response.ErrorListener() {
            // Handle Error
            @Override
            public void onErrorResponse(VolleyError error) {
                requestQueue.stop();
                if (error instanceof AuthFailureError) {
                    // Only an auth failure produces any feedback, a session-expired dialog; every
                    // other error leaves the current list unchanged.
                    Utils.customdialog_session_expired(getActivity());
                }

            }
        }) {
        };
        requestQueue.add(jsonObjReq);
    }

    public void setlanguage() {
        binding.toolbarTitle.setText(TextInfo.TOPUP);
        // This sets the initial mode label that both the edit toggle and runfavlist read.
        binding.tvEdit.setText(TextInfo.EDIT);
        binding.textView61.setText(TextInfo.M2CARE_ID);
        binding.textView64.setText(TextInfo.MY_FAVOURITE);
        binding.textViewAdd.setText(TextInfo.ADD_NEW);
    }

    private void setData() {
        // The first character of the stored number is dropped, so "60123" is shown as "0123"; an
        // empty number would throw StringIndexOutOfBoundsException.
        binding.textViewPhone.setText(MMspot_Home.user.getMobileno().substring(1));
    }

}
