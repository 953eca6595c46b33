/*
 * Meeting-place picker. The user types a place name and a detailed address. Only the address is
 * geocoded with the platform Geocoder. On a match, both texts and the first result's coordinates
 * are posted on the default EventBus as an AddressEvent, and the host activity closes.
 */
package com.dorrivik.nnxy.ui.fragment.map;

import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.Nullable;

import com.dorrivik.nnxy.R;
import com.dorrivik.nnxy.event.AddressEvent;
import com.dorrivik.nnxy.ui.fragment.TitleFragment;
import com.dorrivik.nnxy.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.util.List;

/**
 * 选择约会地点：输入地点名称和详细地址，由地址查出经纬度
 */
public class SelectAddressFra extends TitleFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_select_address, container, false);
        EditText etlocation = rootView.findViewById(R.id.etlocation);
        EditText etaddress = rootView.findViewById(R.id.etaddress);
        rootView.findViewById(R.id.tvConfirm).setOnClickListener(v -> confirm(etlocation, etaddress));
        return rootView;
    }

    private void confirm(EditText etlocation, EditText etaddress) {
        // Both fields are required; either empty stops with a toast before any lookup.
        if (TextUtils.isEmpty(etlocation.getText()) || TextUtils.isEmpty(etaddress.getText())) {
            ToastUtil.show("请输入地点名称和详细地址");
            return;
        }
        List<Address> found;
        try {
            // Asks for at most one match. The place name is not geocoded; it only travels with the
            // event.
            found = new Geocoder(mContext).getFromLocationName(etaddress.getText().toString(), 1);
        } catch (IOException e) {
            found = null;
        }
        if (found == null || found.isEmpty()) {
            ToastUtil.show("未找到该地址");
            return;
        }
        AddressEvent event = new AddressEvent();
        event.location = etlocation.getText().toString();
        event.address = etaddress.getText().toString();
        // The coordinates are sent as decimal strings from the first match.
        event.lat = String.valueOf(found.get(0).getLatitude());
        event.lon = String.valueOf(found.get(0).getLongitude());
        // Posted before finishSelf, so a subscriber already registered in the calling page
        // receives it.
        EventBus.getDefault().post(event);
        act.finishSelf();
    }

    @Override
    public String getTitleName() {
        return "选择地点";
    }
}
