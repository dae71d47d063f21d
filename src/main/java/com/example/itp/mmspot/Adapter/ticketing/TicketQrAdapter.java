/*
 * Shows one ticket per row, with its zone, serial number, an optional seat and a QR image built
 * from the ticket's qrcode string. onBindViewHolder fills the labelled texts and calls
 * TextToImageEncode to draw the QR code with ZXing. When that returns a bitmap, it also saves the
 * bitmap as a Base64 PNG through PrefManager under Constants.INTENT_QR_BITMAP. Every row shares
 * that key, so each bind overwrites it, and the key ends up holding the QR of the last row bound,
 * which depends on scrolling. TextToImageEncode needs the activity passed to the constructor for
 * its color resources.
 */
package com.example.itp.mmspot.Adapter.ticketing;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import asia.mcalls.mspot.R;

import com.example.itp.mmspot.Model.ticketing.TicketQrModel;
import com.example.itp.mmspot.Util.Constants;
import com.example.itp.mmspot.Util.PrefManager;
import com.example.itp.mmspot.Util.text.TextInfo;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

public class TicketQrAdapter extends RecyclerView.Adapter{

    ArrayList<TicketQrModel> ticketQrModel = new ArrayList<>();
    private ArrayList tqr;
    private ArrayList event;
    private ArrayList zone;
    private ArrayList date;
    Activity activity;

    /**
     * The raw list must hold TicketQrModel elements. The activity serves both for the QR colors
     * and as the PrefManager context, so it must be non-null before any row binds.
     */
    public TicketQrAdapter(Activity activity, ArrayList ticketQrModel){

        this.activity= activity;
        this.ticketQrModel = ticketQrModel;
        this.tqr = tqr;
        this.event = event;
        this.zone = zone;
        this.activity = activity;


    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new TestViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        TestViewHolder viewHolder = (TestViewHolder) holder;

        // Each line is a TextInfo label, a colon and the value, so a serial of 0042 shows as the
        // ticket-number label followed by ": 0042".
        viewHolder.zone.setText(TextInfo.TICKET_ZONE + ": " + ticketQrModel.get(position).zone_desc);

        viewHolder.no.setText(TextInfo.TICKET_NO + ": " + ticketQrModel.get(position).serial);
        viewHolder.seat.setText(TextInfo.TICKET_SEAT + ": " + ticketQrModel.get(position).seat_desc);

        // Only an empty seat_desc hides the seat line, and a null one throws here. Setting both
        // states keeps a recycled row from inheriting another ticket's visibility.
        if(ticketQrModel.get(position).seat_desc.equalsIgnoreCase("")){
            viewHolder.seat.setVisibility(View.GONE);
        } else {
            viewHolder.seat.setVisibility(View.VISIBLE);
        }


        // The bitmap starts as null so that a failed encode reaches setImageBitmap below as null,
        // clearing whatever QR a recycled holder showed.
        Bitmap bitmap = null;
        // A WriterException skips the save and leaves the bitmap null. Content that ZXing rejects
        // as an argument error already comes back as null from TextToImageEncode.
        try {
            bitmap = TextToImageEncode(ticketQrModel.get(position).qrcode);

            if (bitmap != null) {
                //Image to base64
                ByteArrayOutputStream baos = new ByteArrayOutputStream();

                //compress bitmap
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                byte[] imageBytes = baos.toByteArray();
                // Base64.DEFAULT inserts line breaks into the output, and the quality value of 100
                // above has no effect because PNG is lossless.
                String encodedImage = Base64.encodeToString(imageBytes, Base64.DEFAULT);

                //save imagebase64
                PrefManager prefManager = new PrefManager(activity.getApplicationContext());
                prefManager.setStringItem(Constants.INTENT_QR_BITMAP, encodedImage);
            }

        } catch (WriterException e) {
        }

        viewHolder.qrcode.setImageBitmap(bitmap);

    }

    @Override
    public int getItemCount() {
        return ticketQrModel.size();
    }

    static class TestViewHolder extends RecyclerView.ViewHolder   {
        TextView zone, no, seat;
        ImageView qrcode;

        public TestViewHolder(ViewGroup container) {
            super(LayoutInflater.from(container.getContext()).inflate(R.layout.ticket_qr_item,container,false));

            Typeface typefacebook = Typeface.createFromAsset(container.getContext().getAssets(), "fonts/Gotham-Book.ttf");
            Typeface typefacemedium = Typeface.createFromAsset(container.getContext().getAssets(), "fonts/Gotham-Medium.ttf");
            zone  = itemView.findViewById(R.id.txt_zone);
            no = itemView.findViewById(R.id.txt_no);
            seat = itemView.findViewById(R.id.txt_seat);
            qrcode = itemView.findViewById(R.id.imageView_qrcode);


            zone.setTypeface(typefacemedium);
            no.setTypeface(typefacebook);
            seat.setTypeface(typefacebook);

        }
    }

    public static MyAdapterListener onClickListener;

    //Listener for button clicks on items
    public interface MyAdapterListener {
        void onButtonClick(View v, int position);

    }

    /**
     * Returns a QR bitmap for Value, or null when ZXing rejects the input with
     * IllegalArgumentException, as it does for empty content; any other encoding failure
     * propagates as WriterException.
     */
    Bitmap TextToImageEncode(String Value) throws WriterException {
        BitMatrix bitMatrix;
        try {
            // The requested 100 by 100 is a minimum, and ZXing may return a larger matrix when the
            // content needs more modules, so the size below is read from the matrix instead of
            // assumed.
            bitMatrix = new MultiFormatWriter().encode(
                    Value,
                    BarcodeFormat.QR_CODE,
                    100, 100, null
            );

        } catch (IllegalArgumentException Illegalargumentexception) {

            return null;
        }
        int bitMatrixWidth = bitMatrix.getWidth();

        int bitMatrixHeight = bitMatrix.getHeight();

        int[] pixels = new int[bitMatrixWidth * bitMatrixHeight];

        for (int y = 0; y < bitMatrixHeight; y++) {
            // Pixels are stored row by row, so at a width of 100 the module at x 5, y 2 lands at
            // index 2*100+5 = 205.
            int offset = y * bitMatrixWidth;

            for (int x = 0; x < bitMatrixWidth; x++) {

                // Set modules take the QRCodeBlackColor resource and unset ones take
                // QRCodeWhiteColor, both resolved through the activity's resources.
                pixels[offset + x] = bitMatrix.get(x, y) ?
                        activity.getResources().getColor(R.color.QRCodeBlackColor) :activity.getResources().getColor(R.color.QRCodeWhiteColor);
            }
        }
        // ARGB_4444 stores 4 bits per channel, so both colors are rounded to that precision;
        // setPixels fills the bitmap from the array with a stride equal to the width.
        Bitmap bitmap = Bitmap.createBitmap(bitMatrixWidth, bitMatrixHeight, Bitmap.Config.ARGB_4444);

        bitmap.setPixels(pixels, 0, bitMatrixWidth, 0, 0, bitMatrixWidth, bitMatrixHeight);
        return bitmap;
    }
}
