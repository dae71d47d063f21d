/*
 * Lists the ticketed events for one type and user, fetched from a fixed event_listing endpoint,
 * and opens an event's detail screen when it is tapped. newInstance stores the type and mobile
 * number as arguments; onCreate reads them back, and onCreateView inflates the layout, sets the
 * no-event text and calls event_listing. event_listing posts msisdn and type, turns each entry of
 * the response's "event" array into a TicketEventModel in eventList, and binds an adapter over
 * that list to the recycler. Tapping an event with status_id "0" shows a sold-out dialog; other
 * events open EventDetailActivity with that event's fields, including its own api_url and
 * merchant_code. The request queue is created on first use and is stopped and cleared in
 * onDestroy.
 */
package com.example.itp.mmspot.Activity.ticketing;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import asia.mcalls.mspot.R;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.example.itp.mmspot.API.volley.VolleyCustomRequest;
import com.example.itp.mmspot.Adapter.ticketing.TicketEventAdapter;
import com.example.itp.mmspot.Base.BaseTempFragment;
import com.example.itp.mmspot.Model.ticketing.TicketEventModel;
import com.example.itp.mmspot.Util.RecyclerItemClickListener;
import com.example.itp.mmspot.Util.Utils;
import com.example.itp.mmspot.Util.text.TextInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class TicketEventFragment extends BaseTempFragment {
    /**
     * param1 carries the event type and param2 the user's mobile number; both are read back in
     * onCreate.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    View view;
    String type, Username;
    Typeface typefacemedium,typefacebook;
    TextView textViewNoEvent;

    ArrayList<String> event = new ArrayList<>();
    ArrayList<String> navtitle = new ArrayList<>();
    ArrayList<String> date = new ArrayList<>();
    ArrayList<String> time = new ArrayList<>();
    ArrayList<String> location = new ArrayList<>();
    ArrayList<String> image = new ArrayList<>();
    ArrayList<String> youth = new ArrayList<>();
    ArrayList<String> sold = new ArrayList<>();
    ArrayList<String> sell = new ArrayList<>();
    ArrayList<String> event_image = new ArrayList<>();
    /**
     * Holds the parsed events in adapter order; the tap position indexes into it directly. It is
     * cleared at the start of each response.
     */
    ArrayList<TicketEventModel> eventList = new ArrayList<>();
    RecyclerView recycler_event;
    TicketEventAdapter ticketEventAdapter;
    private RequestQueue requestQueue;

    public TicketEventFragment() {
        // Required empty public constructor
    }

    /**
     * Arguments go in a Bundle so that they survive the fragment being recreated by the system.
     */
    public static TicketEventFragment newInstance(String param1, String param2) {
        TicketEventFragment fragment = new TicketEventFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, type and Username stay null and are put into the request parameters
        // as null.
        if (getArguments() != null) {
            type = getArguments().getString(ARG_PARAM1);
            Username = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_ticket_event, container, false);

        typefacebook = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Gotham-Book.ttf");
        typefacemedium = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Gotham-Medium.ttf");

        recycler_event = (RecyclerView) view.findViewById(R.id.recycler_event);
        textViewNoEvent = (TextView) view.findViewById(R.id.textView_no_event);
        textViewNoEvent.setTypeface(typefacebook);
        textViewNoEvent.setText(TextInfo.TICKET_NO_COMING_EVENT);

        // Starts a fresh listing request every time the view is created.
        event_listing();

        return view;
    }

    @Override
    public void onDestroy() {
        // Clearing the field lets a later event_listing call build a new queue instead of reusing
        // a stopped one.
        if (requestQueue != null) {
            requestQueue.stop();
            requestQueue = null;
        }
        super.onDestroy();
    }

    public void event_listing() {
        // The loading dialog is dismissed in both the success and error listeners.
        final Dialog dialog = Utils.showImageDialog(getActivity());
        Map<String, String> params = new HashMap<String, String>();
        params.put("msisdn", Username);
        params.put("type", type);

        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getActivity());
        }
        RequestQueue rq = requestQueue;
        // A fixed address is used here, while the follow-up screens use the per-event api_url
        // taken from each listing entry.
        String url = "https://ticketing.example/mmspot/app/event_listing";

        VolleyCustomRequest jsonobj = new VolleyCustomRequest(Request.Method.POST, url, params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                dialog.dismiss();
                // Cleared before parsing so that a repeated call does not append duplicates to the
                // previous results.
                eventList.clear();
                try {
                    // If the "event" key is missing, this throws and neither branch runs. The
                    // catch below then shows the no-event text.
                    JSONArray listArray = response.getJSONArray("event");
                    // An empty array skips binding entirely and shows the no-event text.
                    if (listArray.length() > 0) {
                        for (int i = 0; i < listArray.length(); i++) {
                            // A missing key in any entry throws out of the loop; entries already
                            // added stay in eventList but are never bound, and the catch shows the
                            // no-event text.
                            JSONObject listJSON = listArray.getJSONObject(i);

                            TicketEventModel ticketEventModel = new TicketEventModel();
                            ticketEventModel.event_id = listJSON.getString("event_id");
                            ticketEventModel.desc = listJSON.getString("desc");
                            ticketEventModel.short_desc = listJSON.getString("short_desc");
                            ticketEventModel.event_date = listJSON.getString("event_date");
                            ticketEventModel.event_time = listJSON.getString("event_time");
                            ticketEventModel.event_venue = listJSON.getString("event_venue");
                            ticketEventModel.image1 = listJSON.getString("image1");
                            ticketEventModel.image2 = listJSON.getString("image2");
                            ticketEventModel.api_url = listJSON.getString("api_url");
                            ticketEventModel.status_id = listJSON.getString("status_id");
                            ticketEventModel.skip_quantity = listJSON.getString("skip_quantity");
                            ticketEventModel.merchant_code = listJSON.getString("merchant_code");
                            ticketEventModel.quantity = listJSON.getString("quantity");

                            ticketEventModel.status_desc = listJSON.getString("status_desc");
                            ticketEventModel.tnc = listJSON.getString("tnc");

                            eventList.add(ticketEventModel);
                        }

                        // The adapter receives the same eventList instance that the tap handler
                        // indexes, so positions line up with the models.
                        ticketEventAdapter = new TicketEventAdapter(getActivity(), eventList);
                        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                        recycler_event.setLayoutManager(layoutManager);
                        recycler_event.setAdapter(ticketEventAdapter);
                        DividerItemDecoration dividerDecoration = new DividerItemDecoration(recycler_event.getContext(), DividerItemDecoration.VERTICAL);
                        dividerDecoration.setDrawable(getResources().getDrawable(R.drawable.macpie_pro_divider));
                        recycler_event.addItemDecoration(dividerDecoration);
                        recycler_event.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                // status_id "0" marks a sold-out event; its tap shows the sold-out
                                // dialog instead of opening the detail screen.
                                if (eventList.get(position).status_id.equalsIgnoreCase("0")) {
                                    new AlertDialog.Builder(getActivity()).setCancelable(false).setMessage(TextInfo.TICKET_SOLD_OUT).setNegativeButton(TextInfo.DIALOG_OKAY, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            dialogInterface.dismiss();
                                        }
                                    }).show();
                                } else {
                                    Intent intent = new Intent(getActivity(), EventDetailActivity.class);
                                    intent.putExtra("eventName", eventList.get(position).desc);

                                    // Combines time then date. For example, event_time "T" and
                                    // event_date "D" give "T, D".
                                    intent.putExtra("dateTime", eventList.get(position).event_time + ", " + eventList.get(position).event_date);
                                    intent.putExtra("venue", eventList.get(position).event_venue);
                                    intent.putExtra("navtitle", eventList.get(position).short_desc);
                                    intent.putExtra("skip_quantity", eventList.get(position).skip_quantity);
                                    intent.putExtra("api_url", eventList.get(position).api_url);
                                    intent.putExtra("event_image", eventList.get(position).image2);
                                    intent.putExtra("merchant_code", eventList.get(position).merchant_code);
                                    intent.putExtra("status", eventList.get(position).status_id);
                                    intent.putExtra("image", eventList.get(position).image1);
                                    intent.putExtra("tnc", eventList.get(position).tnc);
                                    startActivityForResult(intent, 1001);
                                }
                            }
                        }));
                        // Hidden only after the list has been bound with at least one event.
                        textViewNoEvent.setVisibility(View.GONE);
                    } else {
                        textViewNoEvent.setVisibility(View.VISIBLE);
                    }
                } catch (Exception ex) {
                    // A malformed response ends in the same empty state as an empty event list.
                    textViewNoEvent.setVisibility(View.VISIBLE);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dialog.dismiss();
                // A network or server error gives the same empty state with no error message,
                // unlike TicketDetailActivity, which shows the error.
                textViewNoEvent.setVisibility(View.VISIBLE);
            }
        }) {

        };

        // Volley delivers the response on the main thread, so the listeners can update the views
        // directly.
        rq.add(jsonobj);
    }
}
