/*
 * Shows the user's shipping addresses and opens EditAddressActivity either to add an address or to
 * edit a tapped one. The list is requested in onResume, so it reloads on first show and every time
 * the user returns from the editor. handleResult fills the RecyclerView or switches to the
 * no_address_re block. onRequestError turns the same block into an error screen with a retry
 * control. Each path rewrites that block's image, texts and retry visibility, so what it shows
 * depends on the last path taken.
 */
package cn.evnono.edu.activity.my;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.evnono.edu.adapter.mine.AddressListAdapter;
import cn.evnono.edu.base.BaseActivity;
import cn.evnono.edu.bean.my.AddressListBean;

import com.bokecc.vod.R;

import app.presenter4.AddressPresenter;

import app.util.NetworkUtils;
import util.ToastUtil;

import java.util.List;

public class MyAddressActivity extends BaseActivity {
    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;
    @BindView(R.id.toolbarRightTest)
    TextView toolbarRightTest;
    @BindView(R.id.imBack)
    RelativeLayout imBack;
    @BindView(R.id.recy_address)
    RecyclerView recyAddress;
    @BindView(R.id.im_add)
    ImageView imAdd;
    @BindView(R.id.tv_exit)
    TextView tvExt;
    @BindView(R.id.no_address_re)
    LinearLayout noAddressRe;
    @BindView(R.id.toolbarTitles)
    TextView toolbarTitles;
    @BindView(R.id.tv_wxt1)
    TextView tvWxt1;
    @BindView(R.id.tv_rety)
    TextView tvRety;

    /**
     * Uses the network message and image when no connection is reported, and the load-failure ones
     * otherwise. Both cases keep the retry control and the second line visible.
     */
    public void showLoadError() {
        if (!NetworkUtils.isNetworkConnected(this)) {
            tvExt.setText("您的网络好像出现了点问题");
            tvWxt1.setText("点击按钮再试一下吧!");
            imAdd.setBackground(getResources().getDrawable(R.mipmap.iv_no_net));
        } else {
            imAdd.setBackground(getResources().getDrawable(R.mipmap.iv_no_load_fail));
            tvExt.setText("数据加载失败");
            tvWxt1.setText("请点击重试");
        }
        tvRety.setVisibility(View.VISIBLE);
        tvWxt1.setVisibility(View.VISIBLE);
        noAddressRe.setVisibility(View.VISIBLE);
        recyAddress.setVisibility(View.GONE);
    }

    public void requestAddressList() {
        // Each request creates a new presenter instead of reusing a field.
        new AddressPresenter(this).loadAddressList(returnToken(this));
    }

    /**
     * The error text is not shown; the screen chooses its message from the connection state alone.
     */
    public void onRequestError(String message) {
        dismissLoading();
        showLoadError();
    }

    public void handleResult(Object result) {
        // The loading indicator is dismissed for every result, including results of a type that is
        // then ignored.
        dismissLoading();
        if (result instanceof AddressListBean) {
            AddressListBean item = (AddressListBean) result;
            int code = item.getCode();
            String msg = item.getMsg();
            // These defaults run before the code check, so a non-zero reply also rewrites the
            // block's text and hides its second line.
            tvExt.setText("还没有收货地址，快去添加吧!");
            tvWxt1.setVisibility(View.INVISIBLE);
            if (code == 0) {
                final List<AddressListBean.DataBean> list = item.getData();
                imAdd.setBackground(getResources().getDrawable(R.mipmap.iv_no_address));
                if (list != null && list.size() > 0) {
                    tvRety.setVisibility(View.VISIBLE);
                    noAddressRe.setVisibility(View.GONE);
                    recyAddress.setVisibility(View.VISIBLE);
                    //创建适配器
                    AddressListAdapter adapter = new AddressListAdapter(this, list);
                    //设置布局管理器
                    recyAddress.setLayoutManager(new LinearLayoutManager(this));
                    //设置adapter
                    recyAddress.setAdapter(adapter);

                    adapter.setOnItemClickListener(new AddressListAdapter.AddressItemClickListener() {
                        @Override
                        public void onItemClick(View itemView, int position) {
                            // position indexes the same list given to the adapter. The bean goes into
                            // the intent as an extra, so DataBean must be Serializable or
                            // Parcelable.
                            AddressListBean.DataBean dataBean = list.get(position);
                            Intent intent = new Intent(MyAddressActivity.this, EditAddressActivity.class);
                            // type 1 goes with the tapped address. The add path in onViewClicked
                            // uses goTo with only the class.
                            intent.putExtra("databean", dataBean);
                            intent.putExtra("type", 1);
                            startActivity(intent);
                        }
                    });
                } else {
                    // A null list and an empty list both reach this branch; retry is hidden
                    // because nothing failed.
                    noAddressRe.setVisibility(View.VISIBLE);
                    recyAddress.setVisibility(View.GONE);
                    tvExt.setText("还没有收货地址，快去添加吧");
                    tvWxt1.setVisibility(View.GONE);
                    tvRety.setVisibility(View.GONE);
                }
            } else
                ToastUtil.showToast(this, msg);
        }
    }

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_my_address;
    }

    @Override
    public void initView() {
        toolbarTitle.setText("收货地址");
        toolbarRightTest.setVisibility(View.VISIBLE);
        toolbarRightTest.setText("添加地址");
    }

    @Override
    public void initData() {
    }

    /**
     * Requesting here instead of in initData is what refreshes the list after an address is added
     * or edited.
     */
    @Override
    public void onResume() {
        super.onResume();
        requestAddressList();
    }

    @OnClick({R.id.iv_back, R.id.toolbarRightTest, R.id.tv_rety})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.toolbar_right_test:
                // Adding opens the same editor that item taps use, but through goTo with no
                // extras.
                goTo(EditAddressActivity.class);
                break;
            // Retry sends the same request that onResume sends.
            case R.id.tv_rety:
                requestAddressList();
                break;
        }
    }
}
