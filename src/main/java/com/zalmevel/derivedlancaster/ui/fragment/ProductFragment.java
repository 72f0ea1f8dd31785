/*
 * Shows a filterable list of loan products. onCreateView binds the views, reads the saved token
 * and open flag, builds three filter panels and a recycler list, and places them under a
 * DropDownMenu. Picking an option in any panel sets the tab text, closes the menu, replaces
 * productType and calls loadProducts, which posts that type and fills the adapter from the parsed
 * LoanBean. Swipe-to-refresh repeats the same request with the current productType. Tapping a row
 * logs the product id and shares it with the token. When the open flag is set, bgLayout is shown
 * in place of the list and opens DetailsActivity.
 */
package com.zalmevel.derivedlancaster.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.zalmevel.derivedlancaster.R;
import com.zalmevel.derivedlancaster.base.BaseFragment;
import com.zalmevel.derivedlancaster.http.HttpCallback;
import com.zalmevel.derivedlancaster.http.HttpUtils;
import com.zalmevel.derivedlancaster.http.ProductShare;
import com.zalmevel.derivedlancaster.bean.LoanBean;
import com.zalmevel.derivedlancaster.ui.activity.DetailsActivity;
import com.zalmevel.derivedlancaster.ui.adapter.MoneyAdapter;
import com.zalmevel.derivedlancaster.ui.adapter.TimeAdapter;
import com.zalmevel.derivedlancaster.ui.adapter.TypesAdapter;
import com.zalmevel.derivedlancaster.ui.adapter.ProductListAdapter;
import com.zalmevel.derivedlancaster.utils.DropDownMenu;
import com.zalmevel.derivedlancaster.utils.ProductClickLogger;
import com.zalmevel.derivedlancaster.utils.SpaceItemDecoration;
import com.zalmevel.derivedlancaster.utils.PrefUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 产品列表
 * */

public class ProductFragment extends BaseFragment{
    /**
     * Row last tapped, taken from the adapter's data at the moment of the tap.
     */
    private LoanBean.DataBean selectedLoan;
    private String token;

    /**
     * Default tab labels in the same order as popupViews is filled, so index 0 is money, 1 is time
     * and 2 is type; a panel writes its own default back when option 0 is picked.
     */
    private String[] tabTitles = {"金额不限", "借款期限", "类型不限"};
    /**
     * A GridView position is an index into these arrays, and the click handlers switch on it;
     * entry 0 always restores the tab's default label.
     */
    private String[] moneyOptions = {"不限", "1000以下", "1000-3000", "3000-5000", "5000-10000", "10000以上"};
    private String[] timeOptions = {"不限", "30天内", "1个月", "1-3个月", "6-9个月", "9-12个月"};
    private String[] typeOptions = {"不限", "无视黑白", "芝麻分", "信用卡贷", "淘宝京东贷"};
    private List<View> popupViews;
    private ProductListAdapter loanAdapter;
    private TypesAdapter typesAdapter;
    private View emptyView,errorView;

    /**
     * Shared by all three panels, so it holds the position from whichever panel was used last.
     */
    private int selectedIndex = 0;
    private MoneyAdapter moneyAdapter;
    private TimeAdapter timeAdapter;
    private View moneyView,timeView,typeView;

    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private LinearLayout bgLayout;

    private TextView loanNameView;
    private boolean isOpen;
    /**
     * Sent as the request's type field; it is "0" only until the first pick, and each panel click
     * overwrites it, so only the latest pick across all tabs applies.
     */
    private String productType = "0";

    @BindView(R.id.dropDownMenu)
    DropDownMenu mDropDownMenu;
    @BindView(R.id.statusbar)
    View statusbar;
    Unbinder unbinder;

    /**
     * Must run before setupDropDownMenu, which reads isOpen, and before the first load, whose
     * callbacks use emptyView and errorView.
     */
    private void initData() {
        emptyView = getLayoutInflater().inflate(R.layout.item_emtry,null);
        errorView = getLayoutInflater().inflate(R.layout.item_error,null);
        token = PrefUtils.getString("token");
        isOpen = PrefUtils.getBoolean("open");
    }

    /**
     * Panels must be added to popupViews in tab order (money, time, type) to line up with
     * tabTitles in DropDownMenu.setup.
     */
    private void setupDropDownMenu() {
        popupViews = new ArrayList<>();
        initMoneyMenu();
        initTimeMenu();
        initTypesMenu();

        popupViews.add(moneyView);
        popupViews.add(timeView);
        popupViews.add(typeView);

        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.item_recyclerview, null);
        recyclerView = contentView.findViewById(R.id.rv_find);
        refreshLayout = contentView.findViewById(R.id.srl_refresh);
        bgLayout = contentView.findViewById(R.id.ll_bg);
        loanNameView = contentView.findViewById(R.id.loan_name);
        // Even when isOpen is true and the list is hidden, the list is still set up and loaded
        // below.
        if (isOpen){
            bgLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }else {
            recyclerView.setVisibility(View.VISIBLE);
            bgLayout.setVisibility(View.GONE);
        }

        bgLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                // Sends whatever text loan_name holds; this class never writes to that view.
                intent.putExtra("name",loanNameView.getText().toString());
                intent.setClass(getContext(), DetailsActivity.class);
                startActivity(intent);
            }
        });
        //init context view
        mDropDownMenu.setup(Arrays.asList(tabTitles), popupViews, contentView);
        // Must follow the lookups above because it uses recyclerView, and it starts the first
        // load.
        setupRecyclerView();
    }

    private void setupRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new SpaceItemDecoration(10));
        // Starts with no rows; data arrives only through setNewData in loadProducts.
        loanAdapter = new ProductListAdapter(R.layout.item_borrowmoney,null);
        recyclerView.setAdapter(loanAdapter);
        loadProducts();
    }
    private void initMoneyMenu() {
        moneyView = LayoutInflater.from(getContext()).inflate(R.layout.custom_layout, null);
        GridView gridView = moneyView.findViewById(R.id.constellation);
        moneyAdapter = new MoneyAdapter(getActivity(), Arrays.asList(moneyOptions));
        gridView.setAdapter(moneyAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                moneyAdapter.setSelectedPosition(position);
                selectedIndex = position;
                // For example, position 0 puts back "金额不限", while position 2 shows "1000-3000" on
                // the tab.
                mDropDownMenu.setTabText(selectedIndex == 0 ? tabTitles[0] : moneyOptions[selectedIndex]);
                mDropDownMenu.close();
                // Maps each position to a fixed type string, so position 3 sends "11". Some
                // positions share a value, such as 2 and 4, which both send "8".
                switch (position){
                    case 0:
                        productType = "7";
                        break;
                    case 1:
                        productType = "9";
                        break;
                    case 2:
                        productType = "8";
                        break;
                    case 3:
                        productType = "11";
                        break;
                    case 4:
                        productType = "8";
                        break;
                    case 5:
                        productType = "11";
                        break;
                }
                loadProducts();
            }
        });
    }
    private void initTimeMenu() {
        timeView = LayoutInflater.from(getContext()).inflate(R.layout.custom_layout, null);
        GridView gridView = timeView.findViewById(R.id.constellation);
        timeAdapter = new TimeAdapter(getActivity(), Arrays.asList(timeOptions));
        gridView.setAdapter(timeAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                timeAdapter.setSelectedPosition(position);
                selectedIndex = position;
                // Position 0 restores "借款期限"; any other position shows that option, for example
                // "1个月" at position 2.
                mDropDownMenu.setTabText(selectedIndex == 0 ? tabTitles[1] : timeOptions[selectedIndex]);
                mDropDownMenu.close();
                switch (position){
                    case 0:
                        productType = "7";
                        break;
                    case 1:
                        productType = "8";
                        break;
                    case 2:
                        productType = "9";
                        break;
                    case 3:
                        productType = "11";
                        break;
                    case 4:
                        productType = "8";
                        break;
                    case 5:
                        productType = "4";
                        break;
                }
                loadProducts();
            }
        });
    }
    private void initTypesMenu() {
        typeView = LayoutInflater.from(getContext()).inflate(R.layout.custom_layout, null);
        GridView gridView = typeView.findViewById(R.id.constellation);
        typesAdapter = new TypesAdapter(getActivity(), Arrays.asList(typeOptions));
        gridView.setAdapter(typesAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                typesAdapter.setSelectedPosition(position);
                selectedIndex = position;
                mDropDownMenu.setTabText(selectedIndex == 0 ? tabTitles[2] : typeOptions[selectedIndex]);
                mDropDownMenu.close();
                // This panel has five options, so only positions 0 to 4 occur and each one sets
                // productType.
                switch (position){
                    case 0:
                        productType = "7";
                        break;
                    case 1:
                        productType = "8";
                        break;
                    case 2:
                        productType = "9";
                        break;
                    case 3:
                        productType = "11";
                        break;
                    case 4:
                        productType = "8";
                        break;
                }
                loadProducts();
            }
        });
    }

    /**
     * Each call posts productType as it is at call time, and the adapter is updated later from the
     * callbacks.
     */
    private void loadProducts() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type",productType);
        } catch (JSONException e) {
            // A failure here is only printed, and the request still goes out.
            e.printStackTrace();
        }
        HttpUtils.post("https://api.loanapp.example/v1/product/getProduct", jsonObject, new HttpCallback() {
            @Override
            public void onFinish() {
                // Clears the swipe spinner, including after loads that a menu pick or the first
                // setup started.
                refreshLayout.setRefreshing(false);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                // With BaseQuickAdapter the empty view appears only while the adapter has no rows,
                // so a failed refresh leaves the earlier list on screen.
                loanAdapter.setEmptyView(errorView);
                showError(errorMsg);
            }

            @Override
            public void onSuccess(int responseCode, JSONObject responseJSON) {
                // Turns the JSONObject back into text so that Gson can map it onto LoanBean.
                LoanBean model = new Gson().fromJson(String.valueOf(responseJSON), LoanBean.class);
                // Any code other than 200 leaves the rows and the empty view as they were.
                if (model.getCode() == 200){
                    List<LoanBean.DataBean> list = model.getData();
                    // An empty result clears the rows of an earlier load, so emptyView shows in
                    // their place.
                    if (list.isEmpty()){
                        loanAdapter.setNewData(list);
                        loanAdapter.setEmptyView(emptyView);
                        return;
                    }
                    // A non-empty result replaces all earlier rows instead of appending to them.
                    loanAdapter.setNewData(list);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fg_product;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding must come before the next line, which uses statusbar. setListeners must come
        // last because it uses refreshLayout and loanAdapter, which setupDropDownMenu creates.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this,view);
        statusbar.setBackgroundColor(getContext().getResources().getColor(R.color.color_white));
        initData();
        setupDropDownMenu();
        setListeners();
        return view;
    }

    private void setListeners() {
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadProducts();
            }
        });

        loanAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's current list, which may have changed since the last
                // load.
                selectedLoan =loanAdapter.getData().get(position);
                // Logs the product id before sharing, on every tap.
                new ProductClickLogger().log(selectedLoan.getId());
                // Passes the token read once in initDataa, so a token saved later is not seen
                // until the view is created again.
                ProductShare.share(selectedLoan.getName(),selectedLoan.getLink(),selectedLoan.getProduct_logo(),token);
            }

        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls only the two bound fields; the other view fields keep their references.
        unbinder.unbind();
    }
}
