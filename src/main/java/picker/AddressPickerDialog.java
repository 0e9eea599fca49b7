/*
 * Bottom dialog that builds its views in code and picks a province, city and county from nested
 * area lists. The province wheel is filled once. refreshCities then refills the city wheel from
 * the selected province and calls refreshCounties, which does the same for the county wheel from
 * the selected city. The initial names steer only this first fill; later wheel changes pass null,
 * so dependent wheels return to their first entry. On confirm, the selected methods map the wheel
 * values back to list entries.
 */
package picker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import cn.addapp.pickers.entity.City;
import cn.addapp.pickers.entity.County;
import cn.addapp.pickers.entity.Province;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom dialog with three wheels (province, city, county). Changing a wheel refills the wheels
 * right of it; "确定" reports the picked areas (city or county null when that level is empty).
 */
public class AddressPickerDialog extends Dialog {

    /**
     * Never null after construction: a null list becomes an empty one, which shows one blank entry
     * per wheel and gives no callback on confirm.
     */
    public final List<Province> provinces;
    public final String initialProvince;
    public final String initialCity;
    public final String initialCounty;
    public final OnAddressPickedListener listener;

    /**
     * The wheels exist only after onCreate; the refresh and selected methods dereference them, so
     * those methods must not run earlier.
     */
    public NumberPicker provincePicker;
    public NumberPicker cityPicker;
    public NumberPicker countyPicker;

    public interface OnAddressPickedListener {
        void onAddressPicked(Province province, City city, County county);
    }

    /**
     * The three names (any may be null) preselect matching entries.
     */
    public AddressPickerDialog(Activity activity, ArrayList<Province> provinces, String initialProvince,
                               String initialCity, String initialCounty, OnAddressPickedListener listener) {
        super(activity);
        this.provinces = provinces != null ? provinces : new ArrayList<Province>();
        this.initialProvince = initialProvince;
        this.initialCity = initialCity;
        this.initialCounty = initialCounty;
        this.listener = listener;
    }

    /**
     * Converts dp to pixels using the display density and truncates the result; e.g. at density
     * 2.75, dp(15) is 41.25 and returns 41.
     */
    public final int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getContext().getResources().getDisplayMetrics());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must precede setContentView, because window features cannot be requested once
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);

        LinearLayout bar = new LinearLayout(getContext());
        bar.setPadding(dp(15), dp(10), dp(15), dp(10));
        TextView cancel = button("取消", 0xFF999999);
        TextView title = new TextView(getContext());
        title.setText("选择地区");
        title.setGravity(Gravity.CENTER);
        title.setTextColor(0xFF333333);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        TextView sure = button("确定", 0xFF5195FB);
        bar.addView(cancel);
        // Width 0 with weight 1 gives the title all the space between the two buttons, which
        // pushes the buttons to the edges.
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(sure);
        root.addView(bar);

        LinearLayout wheels = new LinearLayout(getContext());
        provincePicker = wheel();
        cityPicker = wheel();
        countyPicker = wheel();
        wheels.addView(provincePicker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        wheels.addView(cityPicker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        wheels.addView(countyPicker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        root.addView(wheels);
        setContentView(root);

        Window window = getWindow();
        if (window != null) {
            // A transparent window background, bottom gravity and full width make the white root
            // sit flush at the bottom of the screen.
            window.setBackgroundDrawable(new ColorDrawable(0));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        List<String> provinceNames = new ArrayList<>();
        for (Province province : provinces) provinceNames.add(province.getAreaName());
        // Names are collected in list order, so a wheel value is also an index into provinces.
        fill(provincePicker, provinceNames, indexOf(provinceNames, initialProvince));
        // This runs after the province wheel has its value, because refreshCities reads
        // selectedProvince.
        refreshCities(initialCity, initialCounty);

        provincePicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // A user change passes null names, so the city and county wheels restart at index
                // 0.
                refreshCities(null, null);
            }
        });
        cityPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                refreshCounties(null);
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // The dialog closes even when no callback follows, as with an empty province list
                // or no listener.
                if (listener == null || provinces.isEmpty()) return;
                Province province = selectedProvince();
                City city = selectedCity();
                County county = selectedCounty();
                listener.onAddressPicked(province, city, county);
            }
        });
    }

    public final TextView button(String text, int color) {
        TextView button = new TextView(getContext());
        button.setText(text);
        button.setTextColor(color);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        button.setPadding(dp(8), dp(4), dp(8), dp(4));
        return button;
    }

    public final NumberPicker wheel() {
        NumberPicker picker = new NumberPicker(getContext());
        // Blocking descendant focus keeps the wheel's inner text field from being edited by
        // typing.
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        picker.setWrapSelectorWheel(false);
        return picker;
    }

    public static int indexOf(List<String> names, String name) {
        // An empty name and an unknown name both select the first entry, because max raises
        // indexOf's -1 to 0.
        if (TextUtils.isEmpty(name)) return 0;
        int index = names.indexOf(name);
        return Math.max(index, 0);
    }

    /**
     * An empty list shows one blank entry, so the wheel keeps its place.
     */
    public static void fill(NumberPicker picker, List<String> names, int selected) {
        // E.g. an empty names list gives values [""], so max is 0 and the wheel shows one blank
        // row instead of an invalid range.
        String[] values = names.isEmpty() ? new String[]{""} : names.toArray(new String[0]);
        // Clearing the displayed values first stops the picker from indexing the previous,
        // possibly shorter array while the new range is set.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(values.length - 1);
        picker.setDisplayedValues(values);
        // The clamp keeps a stale index in range; with one value, any selection becomes 0.
        picker.setValue(Math.min(selected, values.length - 1));
    }

    public final Province selectedProvince() {
        // Null only for an empty list; otherwise the wheel value is a valid index, because fill
        // set max to size - 1.
        return provinces.isEmpty() ? null : provinces.get(provincePicker.getValue());
    }

    public final City selectedCity() {
        Province province = selectedProvince();
        if (province == null || province.getCities() == null || province.getCities().isEmpty()) return null;
        // Clamped to the last city; e.g. a wheel value of 4 with two cities picks index 1.
        return province.getCities().get(Math.min(cityPicker.getValue(), province.getCities().size() - 1));
    }

    public final County selectedCounty() {
        City city = selectedCity();
        if (city == null || city.getCounties() == null || city.getCounties().isEmpty()) return null;
        // The same clamp applies to counties; a province without cities gives a null city and
        // therefore a null county.
        return city.getCounties().get(Math.min(countyPicker.getValue(), city.getCounties().size() - 1));
    }

    public final void refreshCities(String cityName, String countyName) {
        // The city wheel must be filled before counties are refreshed, because the county list
        // comes from the city value that fill just set.
        Province province = selectedProvince();
        List<String> names = new ArrayList<>();
        if (province != null && province.getCities() != null) {
            for (City city : province.getCities()) names.add(city.getAreaName());
        }
        fill(cityPicker, names, indexOf(names, cityName));
        refreshCounties(countyName);
    }

    public final void refreshCounties(String countyName) {
        City city = selectedCity();
        List<String> names = new ArrayList<>();
        if (city != null && city.getCounties() != null) {
            for (County county : city.getCounties()) names.add(county.getAreaName());
        }
        fill(countyPicker, names, indexOf(names, countyName));
    }
}
