/*
 * Lets the user pick a province and then a city from the data in CityUtils.INSTACES, and returns
 * the choice to the caller. The left list shows provinces. The right list shows the cities under
 * the province whose value is held in mCityId. A province click updates mCity and mCityId and
 * refreshes both lists. A city click puts the four selected values into the result intent and
 * finishes. Both adapters reread their lists on every call and highlight the row whose name equals
 * mCity or mTown.
 */
package com.renrora.cycling.guide;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;

import com.renrora.cycling.R;
import com.renrora.cycling.title.SimpleTitleActivity;
import com.renrora.cycling.utils.CityUtils;

import org.apache.http.NameValuePair;

public class SelectCityActivity extends SimpleTitleActivity {
    @InjectView(R.id.lv_city)
    ListView lvCity;
    @InjectView(R.id.lv_town)
    ListView lvTown;

    /**
     * mCity and mCityId hold the chosen entry from getProvinceList; mTown and mTownId hold the
     * chosen entry from getCityList.
     */
    String mCity;
    String mCityId;
    String mTown;
    String mTownId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_city);
        getHeadBar().setCenterTitle(R.string.activity_create_team_select_city);
        final CityAdapter cityAdapter = new CityAdapter();
        lvCity.setAdapter(cityAdapter);

        // When mCity is set, the province list scrolls to the matching index; if several entries
        // match, the last one wins.
        if (!TextUtils.isEmpty(mCity)) {
            for (int i = 0; i < CityUtils.INSTACES.getProvinceList().size(); i++) {
                if (mCity.equals(CityUtils.INSTACES.getProvinceList().get(i).getName())) {
                    lvCity.setSelection(i);
                }
            }
        } else {
            // Otherwise the first province is preselected, which needs a non-empty province list,
            // since get(0) throws on an empty one.
            mCity = CityUtils.INSTACES.getProvinceList().get(0).getName();
            mCityId = CityUtils.INSTACES.getProvinceList().get(0).getValue();
            cityAdapter.notifyDataSetChanged();
        }
        // The town adapter is attached only after mCityId has a value, because its getCount calls
        // getCityList(mCityId).
        final TownAdapter townAdapter = new TownAdapter();
        lvTown.setAdapter(townAdapter);

        lvCity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mCity = CityUtils.INSTACES.getProvinceList().get(position).getName();
                mCityId = CityUtils.INSTACES.getProvinceList().get(position).getValue();
                cityAdapter.notifyDataSetChanged();
                // Refreshing the town adapter makes it recount against the new mCityId, so the
                // right list switches to that province's cities.
                townAdapter.notifyDataSetChanged();
            }
        });
        lvTown.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                townAdapter.notifyDataSetChanged();
                // Items from getCityList are NameValuePairs whose name is the display text and
                // whose value is the id.
                NameValuePair nameValuePair = (NameValuePair) townAdapter.getItem(position);
                mTown = nameValuePair.getName();
                mTownId = nameValuePair.getValue();
                Intent intent = new Intent();
                // The province choice goes under "province" and "province_id", and the city choice
                // under "city" and "city_id".
                intent.putExtra("province", mCity);
                intent.putExtra("city", mTown);
                intent.putExtra("province_id", mCityId);
                intent.putExtra("city_id", mTownId);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    class CityAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return CityUtils.INSTACES.getProvinceList().size();
        }

        @Override
        public Object getItem(int position) {
            return CityUtils.INSTACES.getProvinceList().get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are inflated only when none is passed in for reuse. Both branches below set the
            // colours, so a reused row carries no highlight from its old position.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.adapter_select_city_item, parent, false);
            }
            TextView tvIfo = (TextView) convertView.findViewById(R.id.tv_info);
            tvIfo.setText(CityUtils.INSTACES.getProvinceList().get(position).getName());
            // The selected province shows white text on the highlight colour, and every other row
            // black text on a transparent background.
            if (tvIfo.getText().equals(mCity)) {
                tvIfo.setTextColor(Color.WHITE);
                convertView.setBackgroundColor(getResources().getColor(R.color.adapter_select_city_item));
            } else {
                tvIfo.setTextColor(Color.BLACK);
                convertView.setBackgroundColor(Color.TRANSPARENT);
            }
            return convertView;
        }
    }

    class TownAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // Count and items follow mCityId at the time of each call, so notifyDataSetChanged is
            // enough to switch the list to another province.
            return CityUtils.INSTACES.getCityList(mCityId).size();
        }

        @Override
        public Object getItem(int position) {
            return CityUtils.INSTACES.getCityList(mCityId).get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.adapter_select_city_item, parent, false);
            }
            TextView tvIfo = (TextView) convertView.findViewById(R.id.tv_info);
            NameValuePair nameValuePair = (NameValuePair) getItem(position);
            tvIfo.setText(nameValuePair.getName());
            // Highlights the row whose name equals the last city clicked, using the same colours
            // as the province list.
            if (tvIfo.getText().equals(mTown)) {
                tvIfo.setTextColor(Color.WHITE);
                convertView.setBackgroundColor(getResources().getColor(R.color.adapter_select_city_item));
            } else {
                tvIfo.setTextColor(Color.BLACK);
                convertView.setBackgroundColor(Color.TRANSPARENT);
            }
            return convertView;
        }
    }
}
