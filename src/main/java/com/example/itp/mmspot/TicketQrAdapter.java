/*
 * Lists a user's tickets, showing the event name, a labelled ticket number and a labelled zone for
 * each row, while the date view is hidden. The lists are parallel and indexed by row position, and
 * the row count comes from date. TextToImageEncode is a separate helper. It encodes a string as a
 * 100 by 100 QR code with ZXing and paints it into a Bitmap, using the colour resources of the
 * stored Activity.
 */
package com.example.itp.mmspot;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import asia.mcalls.mspot.R;

import com.example.itp.mmspot.Util.text.TextInfo;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.ArrayList;

public class TicketQrAdapter extends RecyclerView.Adapter {

    /**
     * Static, so one listener is shared by every TicketQrAdapter instance; it is public so outside
     * code sets it.
     */
    public static MyAdapterListener onClickListener;

    private ArrayList event;
    private ArrayList date;
    private ArrayList tqr;
    private ArrayList zone;
    /**
     * Read only by TextToImageEncode, to look up the two QR colour resources.
     */
    Activity activity;

    /**
     * The parameter order is event, tqr, zone, date, which differs from the field order. All are
     * raw ArrayList, so a swapped argument still compiles.
     */
    public TicketQrAdapter(Activity activity, ArrayList event, ArrayList tqr, ArrayList zone, ArrayList date) {
        this.activity = activity;
        this.date = date;
        this.tqr = tqr;
        this.event = event;
        this.zone = zone;
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TestViewHolder(parent);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final TestViewHolder viewHolder = (TestViewHolder) holder;
        viewHolder.event.setText(event.get(position).toString());
        // Ticket number and zone lines are the TextInfo label, a colon and a space, then the
        // entry.
        viewHolder.tqr.setText(TextInfo.TICKET_NO + ": " + tqr.get(position).toString());
        viewHolder.zone.setText(TextInfo.TICKET_ZONE + ": " + zone.get(position).toString());
        // The date view is hidden on every row, so the date list only decides how many rows there
        // are.
        viewHolder.date.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        // event, tqr and zone must each have at least date.size() entries, or binding throws
        // IndexOutOfBoundsException.
        return date.size();
    }

    public interface MyAdapterListener {
        void onButtonClick(View v, int position);
    }

    /**
     * Encodes Value as a QR code with a requested size of 100 by 100. If ZXing rejects the input
     * with IllegalArgumentException, the method returns null, so callers must check for null. A
     * WriterException is passed on to the caller.
     */
    Bitmap TextToImageEncode(String Value) throws WriterException {
        BitMatrix bitMatrix;
        try {
            bitMatrix = new MultiFormatWriter().encode(
                    Value,
                    BarcodeFormat.DATA_MATRIX.QR_CODE,
                    100, 100, null
            );

        } catch (IllegalArgumentException Illegalargumentexception) {

            return null;
        }
        int bitMatrixWidth = bitMatrix.getWidth();

        int bitMatrixHeight = bitMatrix.getHeight();

        int[] pixels = new int[bitMatrixWidth * bitMatrixHeight];

        // The pixels are filled row by row. With a width of 100, the module at x 3, y 2 lands at
        // index 2 × 100 + 3 = 203.
        for (int y = 0; y < bitMatrixHeight; y++) {
            int offset = y * bitMatrixWidth;

            for (int x = 0; x < bitMatrixWidth; x++) {
                // A set module takes the dark colour resource and an unset one the light resource.
                // Both are looked up again for every pixel.
                pixels[offset + x] = bitMatrix.get(x, y) ?
                        activity.getResources().getColor(R.color.QRCodeBlackColor) : activity.getResources().getColor(R.color.QRCodeWhiteColor);
            }
        }
        // ARGB_4444 stores 16 bits per pixel, half the memory of ARGB_8888. Two solid colours need
        // no finer precision.
        Bitmap bitmap = Bitmap.createBitmap(bitMatrixWidth, bitMatrixHeight, Bitmap.Config.ARGB_4444);

        bitmap.setPixels(pixels, 0, 100, 0, 0, bitMatrixWidth, bitMatrixHeight);
        return bitmap;
    }

    static class TestViewHolder extends RecyclerView.ViewHolder {

        TextView zone;
        TextView event;
        TextView tqr;
        TextView date;

        public TestViewHolder(ViewGroup parent) {
            // Inflates the row layout without attaching it, so RecyclerView can add the view
            // itself.
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.ticket_qr_item, parent, false));

            Typeface typeface_book = Typeface.createFromAsset(parent.getContext().getAssets(),"fonts/Gotham-Book.ttf");
            Typeface typeface_medium = Typeface.createFromAsset(parent.getContext().getAssets(),"fonts/Gotham-Medium.ttf");
            zone = (TextView) itemView.findViewById(R.id.txt_zone);
            event = (TextView) itemView.findViewById(R.id.txt_event);
            tqr = (TextView) itemView.findViewById(R.id.txt_tqr);
            date = (TextView) itemView.findViewById(R.id.txt_date);

            // The event name uses the medium weight and the other lines use the book weight.
            event.setTypeface(typeface_medium);

            zone.setTypeface(typeface_book);
            tqr.setTypeface(typeface_book);
            date.setTypeface(typeface_book);
        }

    }
}
