/*
 * Shows a full-screen dialog with a slider of image ads, each of which may carry a link passed on
 * through the DialogListener. The PopupAds method stores its inputs, shows the dialog, sizes the
 * slider from the given width and height, and adds one slide per entry of url_maps, whose values
 * hold an image and a link separated by "|". Each slide keeps its link in its bundle; updateButton
 * copies the link of the slide on screen into the url field and shows the go-to button only when
 * that link is not "%20". onClick passes url to goToWeb or dismisses the dialog from the close
 * icon.
 */
package com.example.itp.mmspot.Dialog.transaction.Main_PopupAds;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import asia.mcalls.mspot.R;

import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.Tricks.ViewPagerEx;
import com.example.itp.mmspot.Base.BaseDialog;
import com.example.itp.mmspot.Model.slider_item;
import com.example.itp.mmspot.Util.DescriptionAnimation2;
import com.example.itp.mmspot.custom.CustomSliderLayout;

import java.util.ArrayList;
import java.util.HashMap;

public class PopupAds extends BaseDialog implements View.OnClickListener
{

    Context context;
    ArrayList<slider_item> sliderItems;

    /**
     * Key is the slide name; value is "image|link", where a link of "%20" means the slide has
     * none.
     */
    HashMap<String, String> url_maps;

    Dialog dialog;
    SliderLayout slider;
    ImageView imageView31;
    Button button_goto;
    DialogListener listener;
    /**
     * Screen size inputs, used only by setupLayout to size the slider.
     */
    int width, height;
    /**
     * Link of the slide currently shown, kept in step by updateButton and sent by onClick.
     */
    String url;

    /**
     * Declared void, so despite its name it is a plain method the caller invokes on an instance to
     * show the popup. A value without a "|" leaves data[1] out of range; that throw, like any
     * other here, is caught and ignored.
     */
    public void PopupAds(Context context, ArrayList<slider_item> sliderItems, HashMap<String, String> url_maps, int width, int height)
    {
        this.context = context;
        this.sliderItems = sliderItems;
        this.url_maps = url_maps;
        this.width = width;
        this.height = height;

        // custom dialog
        try
        {
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_pop_ads);

            ColorDrawable cd = new ColorDrawable(Color.BLACK);
            cd.setAlpha(160);
            dialog.getWindow().setBackgroundDrawable(cd);
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            dialog.getWindow().setAttributes(lp);
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            dialog.show();

            setupLayout(dialog);
            setupListener();

            // HashMap iteration order is not insertion order, so slides may appear in a different
            // order from the one the map was filled in.
            for (String name : url_maps.keySet())
            {
                String r_data = url_maps.get(name);

                String[] data = r_data.split("\\|");
                String r_image = data[0];

                // The field is overwritten on every pass. After the loop, the button visibility
                // and onClick follow the url of the slide currently shown.
                url = data[1];

                CustomSliderLayout sliderView = new CustomSliderLayout(context.getApplicationContext());

                // initialize a SliderLayout
                sliderView
                        .image(r_image)
                        .setScaleType(BaseSliderView.ScaleType.Fit);

                if (url.equals("%20"))
                {
                    button_goto.setVisibility(View.GONE);
                }
                else
                {
                    button_goto.setVisibility(View.VISIBLE);
                    button_goto.setOnClickListener(this);
                }

                //add your extra information
                sliderView.bundle(new Bundle());
                // The link is stored per slide so updateButton can read it back for whichever
                // slide is on screen.
                sliderView.getBundle()
                        .putString("extra", name);
                sliderView.getBundle()
                        .putString("url", data[1]);

                // Replaces the Fit scale type set above, so every slide ends up CenterInside.
                sliderView.setScaleType(BaseSliderView.ScaleType.CenterInside);

                slider.addSlider(sliderView);

            }

            // Transition and indicator settings are applied after all slides are added;
            // sliderItems, not url_maps, decides whether auto cycling stops.
            setUpSlider();

            slider.addOnPageChangeListener(new ViewPagerEx.OnPageChangeListener()
            {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
                {
                }

                @Override
                public void onPageSelected(int position)
                {
                    updateButton();
                }

                @Override
                public void onPageScrollStateChanged(int state)
                {
                }
            });
            // After the loop, url and the button reflect the last map entry, not necessarily the
            // slide on screen, so this resyncs them; the guard skips it when no slide was added.
            if (!url_maps.isEmpty())
            {
                updateButton();
            }


        } catch (Throwable e)
        {

        }
    }

    private void setupLayout(Dialog dialog)
    {
        imageView31 = (ImageView) dialog.findViewById(R.id.imageView31);
        slider = (SliderLayout) dialog.findViewById(R.id.slider);
        button_goto = (Button) dialog.findViewById(R.id.button_goto);

        // Height comes from width and width from height: width 1080 gives height 1080*169/100 =
        // 1825, and height 1920 gives width 1920*94/160 = 1128, with integer division dropping any
        // fraction.
        ViewGroup.LayoutParams params = slider.getLayoutParams();
        params.height = ((width * 169) / 100);
        params.width = ((height * 94) / 160);

        slider.setLayoutParams(params);
    }

    /**
     * Called on every page change and once after setup, so the button always follows the slide on
     * screen rather than the value left by the loop.
     */
    private void updateButton()
    {
        url = slider.getCurrentSlider().getBundle().getString("url");
        if (url.equals("%20"))
        {
            button_goto.setVisibility(View.GONE);
        }
        else
        {
            button_goto.setVisibility(View.VISIBLE);
            button_goto.setOnClickListener(this);
        }
    }

    private void setupListener()
    {
        // The button's listener is attached only when the current slide has a link.
        imageView31.setOnClickListener(this);
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.button_goto:
                listener.goToWeb(url);
                break;

            case R.id.imageView31:
                dialog.dismiss();
                break;

            default:
                break;
        }
    }

    private void setUpSlider()
    {

        // Both branches set the same transformer, indicator, animation and 4000 ms duration; only
        // the case of fewer than two items also stops auto cycling.
        if(sliderItems.size() < 2)
        {
            slider.setPresetTransformer(SliderLayout.Transformer.Accordion);
            slider.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
            slider.setCustomAnimation(new DescriptionAnimation2());
            slider.setDuration(4000);
            slider.stopAutoCycle();
        }
        else
        {
            slider.setPresetTransformer(SliderLayout.Transformer.Accordion);
            slider.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
            slider.setCustomAnimation(new DescriptionAnimation2());
            slider.setDuration(4000);
        }

    }

    public interface DialogListener
    {
        void goToWeb(String url);
    }


    public void setupListener(DialogListener listener)
    {
        this.listener = listener;
    }
}
