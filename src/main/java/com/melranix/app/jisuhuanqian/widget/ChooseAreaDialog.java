/*
 * Shows a full-width dialog at the bottom of the screen for picking a province, city and county
 * from a nested ProvinceInfo list. Builder holds three name lists and the current indices, and
 * shares each list by reference with an AreaAdapter, so the change methods edit the lists in place
 * and then notify the adapter. A province tap refills cities and counties and selects the first of
 * each, and a city tap refills counties. The OK button turns the indices into joined names and IDs
 * for the listener, with -1 marking a level that has no entries.
 */
package com.melranix.app.jisuhuanqian.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.melranix.app.R;
import com.melranix.app.jisuhuanqian.bean.EducationInfo;
import com.melranix.app.jisuhuanqian.bean.ProfessionInfo;
import com.melranix.app.jisuhuanqian.bean.ProvinceInfo;

import java.util.ArrayList;
import java.util.List;

public class ChooseAreaDialog extends Dialog {

    public ChooseAreaDialog(@NonNull Context context) {
        super(context);
    }

    public ChooseAreaDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stretches the window to the full screen width and docks it at the bottom edge.
        getWindow().getAttributes().width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().getAttributes().gravity = Gravity.BOTTOM;
    }

    /**
     * Receives the joined names, the IDs with -1 for a missing city or county, and the dialog
     * itself, so the listener decides when to dismiss it.
     */
    public interface OnButtonClickListener {
        void onConfirm(String result,int province,int city,int county, Dialog dialog);
    }

    public static class Builder {
        /**
         * Set only by a province tap; OK refuses to confirm until then, even though the indices
         * already start at 0.
         */
        private boolean isSelected = false;
        /**
         * Indices into mProvinceInfoList and its nested lists; city and county hold -1 when the
         * chosen level has no entries.
         */
        private int mCurrentProvince = 0;
        private int mCurrentCity = 0;
        private int mCurrentCounty = 0;
        private Context mContext;
        private List<ProvinceInfo> mProvinceInfoList;
        private OnButtonClickListener mListener;
        private RecyclerView mRvProvince;
        private RecyclerView mRvCity;
        private RecyclerView mRvCounty;
        private List<String> mProvinceText;
        private List<String> mCityText;
        private List<String> mCountyText;
        AreaAdapter mProvinceAdapter, mCityAdapter, mCountyAdapter;
        private ChooseAreaDialog dialog;
        private List<ProfessionInfo> mProfessionInfoList;
        private List<EducationInfo> mEducationInfoList;

        /**
         * Prefills the cities of the first province and the counties of its first city, so the
         * list and the first province's city list must be non-empty, and that city's county list
         * non-null.
         */
        public Builder(Context context, List<ProvinceInfo> provinceInfoList) {
            mContext = context;
            mProvinceInfoList = provinceInfoList;

            mProvinceText = new ArrayList<>();
            mCityText = new ArrayList<>();
            mCountyText = new ArrayList<>();

            for (ProvinceInfo info : mProvinceInfoList) {
                mProvinceText.add(info.getName());
            }

            for (ProvinceInfo.CityBean cityBean : mProvinceInfoList.get(0).getCity()) {
                mCityText.add(cityBean.getName());
            }

            for (ProvinceInfo.CityBean.CountyBean countyBean : mProvinceInfoList.get(0).getCity().get(0).getCounty()) {
                mCountyText.add(countyBean.getName());
            }

        }

        /**
         * Each call makes a new dialog and new adapters over the same shared lists and indices, so
         * selections carry over from one build to the next.
         */
        public ChooseAreaDialog build() {
            dialog = new ChooseAreaDialog(mContext, R.style.CustomDialog_Bottom);
            View view = View.inflate(mContext, R.layout.layout_choose_area, null);
            mRvProvince = view.findViewById(R.id.rv_province);
            mRvCity = view.findViewById(R.id.rv_city);
            mRvCounty = view.findViewById(R.id.rv_country);

            mProvinceAdapter = new AreaAdapter(mContext, mProvinceText);
            mRvProvince.setAdapter(mProvinceAdapter);
            mRvProvince.setLayoutManager(new LinearLayoutManager(mContext));
            // A province tap sets the flag that unlocks OK, then cascades into changeCity, which
            // resets both lower levels.
            mProvinceAdapter.setListener(new AreaAdapter.OnItemSelectedListener() {
                @Override
                public void onItemSelected(int position) {
                    mCurrentProvince = position;
                    isSelected = true;
                    changeCity(position);
                }
            });

            mCityAdapter = new AreaAdapter(mContext, mCityText);
            mRvCity.setAdapter(mCityAdapter);
            mRvCity.setLayoutManager(new LinearLayoutManager(mContext));
            // mCurrentCity is set before changeCounty runs, because changeCounty reads that field
            // rather than its argument.
            mCityAdapter.setListener(new AreaAdapter.OnItemSelectedListener() {
                @Override
                public void onItemSelected(int position) {
                    mCurrentCity = position;
                    changeCounty(position);
                }
            });

            mCountyAdapter = new AreaAdapter(mContext, mCountyText);
            mCountyAdapter.setListener(new AreaAdapter.OnItemSelectedListener() {
                @Override
                public void onItemSelected(int position) {
                    mCurrentCounty = position;
                }
            });
            mRvCounty.setAdapter(mCountyAdapter);
            mRvCounty.setLayoutManager(new LinearLayoutManager(mContext));

            TextView btn_ok = view.findViewById(R.id.btn_ok);

            btn_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Guards against confirming the constructor's prefilled first province, which
                    // the user never chose.
                    if (!isSelected) {
                        Toast.makeText(mContext, "你尚未选择省份", Toast.LENGTH_SHORT).show();
                    } else {
                        // Builds the result from the indices. For example, city -1 gives only the
                        // province name with city and county -1, while city 0 and county 3 append
                        // both names and their IDs.
                        ProvinceInfo bean = mProvinceInfoList.get(mCurrentProvince);
                        String result = bean.getName();
                        int province=bean.getID();
                        int city=-1;
                        int county=-1;
                        if (mCurrentCity != -1) {
                            ProvinceInfo.CityBean cityBean = bean.getCity().get(mCurrentCity);
                            result += cityBean.getName();
                            city=cityBean.getID();
                            if (mCurrentCounty != -1) {
                                ProvinceInfo.CityBean.CountyBean countyBean = cityBean.getCounty().get(mCurrentCounty);
                                result += countyBean.getName();
                                county=countyBean.getID();
                            }
                        }
                        if (mListener != null) {
                            mListener.onConfirm(result,province,city,county, dialog);
                        }
                    }
                }
            });

            dialog.setContentView(view);
            return dialog;

        }

        /**
         * Refills counties for mCurrentProvince and mCurrentCity and selects the first one, or
         * leaves an empty list and -1 when the city has none.
         */
        private void changeCounty(int position) {

            mCountyText.clear();
            mCurrentCounty = -1;

            List<ProvinceInfo.CityBean.CountyBean> countyInfoList = mProvinceInfoList.get(mCurrentProvince).getCity().get(mCurrentCity).getCounty();

            if (countyInfoList == null || countyInfoList.size() == 0) {
                mCountyAdapter.notifyDataSetChanged();
            } else {
                for (ProvinceInfo.CityBean.CountyBean countyInfo : countyInfoList) {
                    mCountyText.add(countyInfo.getName());
                }
                mCurrentCounty = 0;
                // Scrolls back to the top and highlights the new first row, so the visible
                // selection matches mCurrentCounty.
                mRvCounty.smoothScrollToPosition(0);
                mCountyAdapter.setCurPosition(0);
                mCountyAdapter.notifyDataSetChanged();
            }
        }

        /**
         * Clears both lower levels first, so a province without cities leaves two empty lists and
         * -1 indices. Otherwise it fills the cities and the first city's counties and selects
         * index 0 in each.
         */
        private void changeCity(int position) {

            mCityText.clear();
            mCountyText.clear();
            mCurrentCity = -1;
            mCurrentCounty = -1;

            // position equals mCurrentProvince here, since the province listener sets that field
            // just before calling.
            List<ProvinceInfo.CityBean> cityInfoList = mProvinceInfoList.get(position).getCity();

            if (cityInfoList == null || cityInfoList.size() == 0) {
                mCityAdapter.notifyDataSetChanged();
                mCountyAdapter.notifyDataSetChanged();
            } else {
                for (ProvinceInfo.CityBean cityInfo : cityInfoList) {
                    mCityText.add(cityInfo.getName());
                }
                mCurrentCity = 0;
                mRvCity.smoothScrollToPosition(0);
                mCityAdapter.setCurPosition(0);
                mCityAdapter.notifyDataSetChanged();

                List<ProvinceInfo.CityBean.CountyBean> countyInfoList = cityInfoList.get(0).getCounty();

                if (countyInfoList == null || countyInfoList.size() == 0) {
                    mCountyAdapter.notifyDataSetChanged();
                } else {
                    for (ProvinceInfo.CityBean.CountyBean countyInfo : countyInfoList) {
                        mCountyText.add(countyInfo.getName());
                    }
                    mCurrentCounty = 0;
                    mRvCounty.smoothScrollToPosition(0);
                    mCountyAdapter.setCurPosition(0);
                    mCountyAdapter.notifyDataSetChanged();
                }
            }
        }

        public Builder setListener(OnButtonClickListener listener) {
            mListener = listener;
            return this;
        }

        /**
         * Single-select list in which mCurPosition is the highlighted row (-1 for none), and a tap
         * updates it before the listener runs.
         */
        private static class AreaAdapter extends RecyclerView.Adapter<AreaAdapter.Holder> {
            private Context mContext;
            private List<String> mStringList;
            private OnItemSelectedListener mListener;
            private int mCurPosition = -1;

            public AreaAdapter(Context context, List<String> stringList) {
                mContext = context;
                mStringList = stringList;
            }

            public void setListener(OnItemSelectedListener listener) {
                mListener = listener;
            }

            public void setCurPosition(int curPosition) {
                mCurPosition = curPosition;
            }

            @Override
            public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
                View v = LayoutInflater.from(mContext).inflate(R.layout.item_area, parent, false);
                return new Holder(v);
            }


            @Override
            public void onBindViewHolder(final Holder holder, int position) {
                holder.mTitle.setText(mStringList.get(position));
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads the position from the holder at click time, since the position
                        // passed to bind can be stale after the list changes.
                        mCurPosition = holder.getAdapterPosition();
                        if (mListener != null) {
                            mListener.onItemSelected(holder.getAdapterPosition());
                        }
                        // A full rebind clears the old highlight and marks the tapped row.
                        AreaAdapter.this.notifyDataSetChanged();
                    }
                });
                // Both branches set the look explicitly, because a recycled row keeps whatever
                // look its previous item had.
                if (position == mCurPosition) {
                    holder.itemView.setBackgroundResource(R.drawable.bg_choose_area);
                    holder.mTitle.setTextColor(Color.WHITE);
                } else {
                    holder.itemView.setBackgroundColor(Color.TRANSPARENT);
                    holder.mTitle.setTextColor(Color.BLACK);
                }

            }

            @Override
            public int getItemCount() {
                return mStringList.size();
            }

            public interface OnItemSelectedListener {
                void onItemSelected(int position);
            }

            class Holder extends RecyclerView.ViewHolder {
                TextView mTitle;

                Holder(View itemView) {
                    super(itemView);
                    mTitle = itemView.findViewById(R.id.tv_area);
                }
            }
        }
    }

}
