/*
 * Builds JSON request bodies for the store-purchase cart and checkout endpoints, sends them
 * through the inherited request manager, and parses each reply into public fields that callers
 * read once the response callback fires. Every request method records its endpoint in
 * requestAction, shows the loading dialog, and posts the token, location and city id plus its own
 * fields. onResponse dispatches on the action string. The list, create, delete, checked and update
 * replies all go to handleCartResponse, which rebuilds the seller and goods lists and the totals.
 * A checkOrder reply fills the address, goods, bonus, integral, invoice, shipping and payment
 * fields, and a done reply yields orderId; updateCartNumbers sends its updates one at a time, and
 * onResponse sends each next one.
 */
package com.telnotix.base.request;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.telnotix.base.model.ADDRESS;
import com.telnotix.base.model.BONUS;
import com.telnotix.base.model.GOODS_LIST;
import com.telnotix.base.model.InvoiceContent;
import com.telnotix.base.model.InvoiceType;
import com.telnotix.base.model.NEWGOODITEM;
import com.telnotix.base.model.OperationResult;
import com.telnotix.base.model.PAYMENT;
import com.telnotix.base.model.PriceSummary;
import com.telnotix.base.model.SHIPPING;
import com.telnotix.consts.ApiUrl;
import com.telnotix.utils.Logger;
import com.telnotix.utils.PreferenceUtils;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers itself as a response listener in the constructor, so replies arrive through
 * onResponse. Results are kept in public fields that each successful reply of the matching action
 * overwrites.
 */
public class StoreCartManager extends BaseRequest {
    /**
     * Parsed from data.total of the last successful cart reply.
     */
    public PriceSummary priceSummary;
    /**
     * Raw replies are kept here: cartJson only from successful cart replies, while integralJson,
     * bonusJson and doneJson are stored whatever the status.
     */
    public JSONObject cartJson, integralJson, bonusJson, doneJson;
    /**
     * Counts quantities rather than rows, so two rows with goods_number 3 and 1 give 4; the value
     * is also written to preferences and appCache.
     */
    public int totalGoodsCount = 0;//购物车商品总数
    /**
     * Only accumulated while a store filter is set; it stays 0 when the whole cart is loaded.
     */
    public int sellerGoodsCount = 0;//当前店铺商品总数
    public ADDRESS consignee;
    /**
     * Filled from goods_list of a successful checkOrder reply in storebuy mode.
     */
    public ArrayList<GOODS_LIST> checkoutGoods = new ArrayList<>();
    public ArrayList<SHIPPING> shippingList = new ArrayList<>();
    public ArrayList<BONUS> bonusList = new ArrayList<>();
    public ArrayList<PAYMENT> paymentList = new ArrayList<>();
    /**
     * orderInfoJson holds the whole data object of the last accepted checkOrder reply;
     * discountFormatted is only assigned when discount is above 0, so otherwise it keeps its
     * earlier value.
     */
    public String orderInfoJson, yourIntegral, discountFormatted;
    public float discount;
    /**
     * Only refreshed when the reply allows integral; otherwise the previous value stays.
     */
    public int orderMaxIntegral;
    public boolean allowUseIntegral = false, allowUseBonus = false;
    public boolean allowInvoice = false;//是否允许发票
    public ArrayList<InvoiceContent> invoiceContentList = new ArrayList<>();//发票内容列表
    public ArrayList<InvoiceType> invoiceTypeList = new ArrayList<>();//发票类型列表
    public String orderId;//结算成功后返回的订单id
    /**
     * Holds a copy of the ids passed to removeFromCart or updateCartNumbers; during a chained
     * update it is read by index through updateIndex.
     */
    public ArrayList<String> recIds = new ArrayList<>();
    /**
     * Parallel to recIds: the entry at each index is the new quantity for the id at the same
     * index.
     */
    public ArrayList<Integer> newNumbers = new ArrayList<>();
    //购物车中未被选中的商品(忽略店铺直接判断)
    public ArrayList<GOODS_LIST> uncheckedGoods = new ArrayList<>();
    public ArrayList<GOODS_LIST> selectedGoods = new ArrayList<>();
    /**
     * Holds every shop when no store id is set, otherwise at most the single shop whose seller id
     * matches.
     */
    public ArrayList<NEWGOODITEM> sellerItems = new ArrayList<>();
    /**
     * Shops whose local flag is 1 go here; any other value goes to remoteItems.
     */
    public ArrayList<NEWGOODITEM> localItems = new ArrayList<>();
    public ArrayList<NEWGOODITEM> remoteItems = new ArrayList<>();
    /**
     * Only filled in store-filtered mode, with every goods row of the matching shop.
     */
    public ArrayList<GOODS_LIST> allGoods = new ArrayList<>();
    /**
     * Keyed by goods id as a string; the value is the summed quantity of that goods within the
     * filtered shop.
     */
    public HashMap<String, Integer> goodsNumberMap = new HashMap<>();
    /**
     * The payment list split by is_online: exactly "1" goes online, anything else, null included,
     * goes offline.
     */
    public ArrayList<PAYMENT> onlinePayments = new ArrayList<>();
    public ArrayList<PAYMENT> offlinePayments = new ArrayList<>();
    public int pendingCount = 0;
    /**
     * The status of the most recent reply, overwritten before each switch in onResponse and
     * possibly changed to a failure there.
     */
    private OperationResult status;
    /**
     * updating is true while a chained quantity update is in progress, and only then does
     * onResponse advance the chain.
     */
    private boolean updating = false, deleting = false;
    /**
     * Index into recIds and newNumbers of the update in flight; reset to 0 when the chain ends or
     * a step fails.
     */
    int updateIndex = 0;
    private PrintStream logStream = null;
    private final String packageName = app.getPackageName();
    private final String cacheDir;
    /**
     * Store filter read by handleCartResponse; set by loadCart, removeFromCart and
     * updateCartNumber, but not by addToCart, whose parameter shadows it.
     */
    private String storeId;
    /**
     * Endpoint of the last request sent; the cancel listeners read it at the moment of cancelling,
     * not when they were attached.
     */
    private String requestAction;


    public StoreCartManager(Context context) {
        super(context);
        cacheDir = context.getCacheDir() + "/TelnoTix/cache";
        requestManager.addResponseListener(StoreCartManager.this);
    }

    //根据指定的商家id获取该商家
    public NEWGOODITEM findSellerItem(String sceller_id) {
        NEWGOODITEM newgoodsitem = null;
        for (NEWGOODITEM item : sellerItems) {
            if (item.getSeller_id().equals(sceller_id)) {
                newgoodsitem = item;
                return newgoodsitem;
            }
        }
        return newgoodsitem;
    }

    /**
     * With needDialog false the dialog is not shown, but the cancel listener is still attached. An
     * empty or null store id makes the reply keep every shop.
     */
    public void loadCart(boolean needDialog, String sceller_id) {
        if (needDialog) loadingDialog.show();
        storeId = sceller_id;
        requestAction = "storebuy/cart/list";
        JSONObject object = new JSONObject();
        try {
            object.put("token", getToken());
            object.put("location", getLocation().toJson());
            object.put("city_id", getCityId());
            // With org.json, putting a null value removes the key, so a null store id leaves
            // store_id out of the body.
            object.put("store_id", sceller_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requestManager.sendRequest(requestAction, object.toString());
        // Cancelling the dialog hides it and cancels by action name; the reply for a cancelled
        // request never reaches handleCartResponse.
        loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                hideLoading();
                requestManager.cancelRequest(requestAction);
            }
        });
    }

    //加入购物车
    public void addToCart(String storeId, String goodsSn, List<String> specs, int goodsNum, String objectId, String recType) {
        loadingDialog.show();
        JSONArray array = new JSONArray();
        requestAction = "storebuy/cart/create";
        JSONObject object = new JSONObject();
        try {
            object.put("token", getToken());
            object.put("location", getLocation().toJson());
            object.put("city_id", getCityId());
            object.put("device", device.toJson());
            // Uses the parameter only; the storeId field keeps whatever filter the previous load
            // set, and the create reply is filtered with that.
            object.put("store_id", storeId);
            object.put("goods_sn", goodsSn);
            object.put("number", goodsNum);//商品数量
            object.put("object_id", objectId);
            object.put("rec_type", recType);
            // Specs keep their order; null or empty specs still send "spec" as an empty array.
            if (specs != null && specs.size() > 0) {
                for (int i = 0; i < specs.size(); i++) {
                    array.put(specs.get(i));
                }
            }
            object.put("spec", array);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requestManager.sendRequest(requestAction, object.toString());
        loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                hideLoading();
                requestManager.cancelRequest(requestAction);
            }
        });
    }

    //从购物车中删除商品
    public void removeFromCart(String storeId, List<String> recIds) {
        // A null or empty list sends nothing and does not show the loading dialog.
        if (recIds != null && recIds.size() != 0) {
            loadingDialog.show();
            this.storeId = storeId;
            // The caller's list is copied so that a later change to it does not alter the stored
            // ids.
            this.recIds.clear();
            this.recIds.addAll(recIds);
            deleting = true;
            requestAction = "storebuy/cart/delete";
            JSONObject object = new JSONObject();
            try {
                object.put("token", getToken());
                object.put("location", getLocation().toJson());
                object.put("city_id", getCityId());
                object.put("device", device.toJson());
                object.put("store_id", storeId);
                StringBuffer sb = new StringBuffer();
                // Joins the ids with commas without a trailing one, e.g. ["12","15"] becomes
                // "12,15"; the guard above ensures index 0 exists.
                sb.append(recIds.get(0));
                for (int i = 1; i < recIds.size(); i++) {
                    sb.append(",");
                    sb.append(recIds.get(i));
                }
                object.put("rec_id", sb.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            requestManager.sendRequest(requestAction, object.toString());
        }

    }

    //更新购物车商品数量
    public void updateCartNumber(String storeId, String recId, int number) {
        this.storeId = storeId;
        loadingDialog.show();
        requestAction = "storebuy/cart/update";
        JSONObject object = new JSONObject();
        try {
            object.put("token", getToken());
            object.put("location", getLocation().toJson());
            object.put("city_id", getCityId());
            object.put("device", device.toJson());
            object.put("store_id", storeId);
            object.put("rec_id", recId);
            object.put("new_number", number);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requestManager.sendRequest(requestAction, object.toString());
    }


    //更新购物车商品数量
    public void updateCartNumbers(ArrayList<String> recIds, ArrayList<Integer> newNumbers) {
        if (recIds != null && recIds.size() != 0) {
            loadingDialog.show();
            updating = true;
            //连续更新时传入的就是自身的列表，不能先清空
            if (recIds != this.recIds) {
                this.recIds.clear();
                this.recIds.addAll(recIds);
            }
            if (newNumbers != this.newNumbers) {
                this.newNumbers.clear();
                this.newNumbers.addAll(newNumbers);
            }
            requestAction = "storebuy/cart/update";
            JSONObject object = new JSONObject();
            try {
                object.put("token", getToken());
                object.put("location", getLocation().toJson());
                object.put("city_id", getCityId());
                object.put("device", device.toJson());
                // For example, with recIds [a, b, c] and updateIndex 1 this sends b with
                // newNumbers[1]; store_id is not included in this body.
                object.put("rec_id", this.recIds.get(updateIndex));
                object.put("new_number", this.newNumbers.get(updateIndex));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            requestManager.sendRequest(requestAction, object.toString());
        }


    }

    //是否选中购物车中的商品
    public void checkCartItem(String storeId, String recId, boolean isChecked) {
        loadingDialog.show();
        requestAction = "storebuy/cart/checked";
        JSONObject object = new JSONObject();
        try {
            object.put("token", getToken());
            object.put("device", device.toJson());
            object.put("location", getLocation().toJson());
            object.put("city_id", getCityId());
            if (!TextUtils.isEmpty(storeId)) {
                object.put("store_id", storeId);
            }
            object.put("rec_id", recId);
            if (isChecked) {
                object.put("is_checked", 1);
            } else {
                object.put("is_checked", 0);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requestManager.sendRequest(requestAction, object.toString());
    }

    //整单全选
    public void checkCartItems(String storeId, ArrayList<String> recIds, boolean isChecked) {
        loadingDialog.show();
        requestAction = "storebuy/cart/checked";
        JSONObject object = new JSONObject();
        try {
            object.put("token", getToken());
            object.put("device", device.toJson());
            object.put("location", getLocation().toJson());
            object.put("city_id", getCityId());
            if (!TextUtils.isEmpty(storeId)) {
                object.put("store_id", storeId);
            }
            // Three ids with isChecked true give rec_id "a,b,c" and is_checked "1,1,1". For null
            // or empty ids neither key is set, yet the request is still sent.
            if (recIds != null && recIds.size() > 0) {
                StringBuffer sb = new StringBuffer();
                StringBuffer checkedFlags = new StringBuffer();
                sb.append(recIds.get(0));
                String status = isChecked ? "1" : "0";
                checkedFlags.append(status);
                for (int i = 1; i < recIds.size(); i++) {
                    sb.append(",");
                    sb.append(recIds.get(i));
                    checkedFlags.append(",");
                    checkedFlags.append(status);
                }
                object.put("rec_id", sb.toString());
                object.put("is_checked", checkedFlags.toString());
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        requestManager.sendRequest(requestAction, object.toString());
    }


    //下单-检查订单
    public void checkOrder(ArrayList<String> recIds) {
        requestAction = "storebuy/flow/checkOrder";
        loadingDialog.show();
        JSONObject object = new JSONObject();
        try {
            StringBuffer strIds = new StringBuffer();//"147,148"
            if (recIds != null && recIds.size() > 0) {
                for (int i = 0; i < recIds.size(); i++)
                    strIds.append(recIds.get(i)).append(",");
                // Removes the trailing comma the loop left, so [147, 148] goes from "147,148," to
                // "147,148"; the size check keeps this from running on an empty buffer.
                strIds.deleteCharAt(strIds.length() - 1);
                object.put("rec_id", strIds.toString());
            }
            object.put("token", getToken());
            object.put("location", getLocation().toJson());
            object.put("city_id", getCityId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requestManager.sendRequest(requestAction, object.toString());
        loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                hideLoading();
                requestManager.cancelRequest(requestAction);
            }
        });
    }

    //下单-提交并返回订单号
    public void submitOrder(ArrayList<String> recIds, String paymentId, String bonus, String integral) {
        requestAction = "storebuy/flow/done";
        loadingDialog.show();
        JSONObject object = new JSONObject();
        try {
            object.put("token", getToken());
            object.put("location", getLocation().toJson());
            object.put("city_id", getCityId());
            object.put("device", device.toJson());
            StringBuffer strIds = new StringBuffer();//"147,148"
            if (recIds != null && recIds.size() > 0) {
                for (int i = 0; i < recIds.size(); i++)
                    strIds.append(recIds.get(i)).append(",");
                strIds.deleteCharAt(strIds.length() - 1);
                object.put("rec_id", strIds.toString());
            }
            object.put("pay_id", paymentId);
            if (!TextUtils.isEmpty(bonus)) object.put("bonus_id", bonus);
            if (!TextUtils.isEmpty(integral)) object.put("integral", integral);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requestManager.sendRequest(requestAction, object.toString());
        loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                hideLoading();
                // Unlike the other cancel listeners, this one passes the base URL joined with the
                // action to cancelRequest.
                requestManager.cancelRequest(ApiUrl.getBaseUrl() + requestAction);
            }
        });
    }

    /**
     * Does nothing unless succeed is 1, so a failed reply leaves every list and count from the
     * previous load in place.
     */
    private void handleCartResponse(String action, OperationResult status, JSONObject json) throws JSONException {
        if (status.getSucceed() == 1) {
            cartJson = json;
            JSONObject data = json.optJSONObject("data");
            priceSummary = PriceSummary.fromJson(data.optJSONObject("total"));
            JSONArray shopsArr = data.optJSONArray("cart_list");//订单商家列表
            // Everything is cleared before refilling so repeated loads do not pile up rows or
            // counts.
            sellerItems.clear();
            goodsNumberMap.clear();
            localItems.clear();
            remoteItems.clear();
            allGoods.clear();
            totalGoodsCount = 0;
            sellerGoodsCount = 0;
            if (shopsArr != null && shopsArr.length() > 0) {
                StringBuffer strbuff = new StringBuffer();
                if (!TextUtils.isEmpty(storeId)) {
                    // Keeps only the first shop whose seller id equals the store filter; the break
                    // ends the scan after it.
                    for (int j = 0; j < shopsArr.length(); j++) {
                        NEWGOODITEM item = NEWGOODITEM.fromJson(shopsArr.optJSONObject(j));
                        if (item.getSeller_id().equals(storeId)) {
                            if (item.getLocal() == 1)
                                localItems.add(item);//自营
                            else
                                remoteItems.add(item);//入住
                            sellerItems.add(item);
                            for (GOODS_LIST goodsItem : item.getGoods_list()) {
                                sellerGoodsCount += goodsItem.getGoods_number();//求和当前店铺商品数量
                                Logger.debug(" ===商品goods_seller_id  " + item.getSeller_id());
                                Logger.debug(" ===商品goods_id  " + goodsItem.getGoods_id() + " goods_number  " + goodsItem.getGoods_number());
                                // The shop was already added to sellerItems above, so
                                // getGoodsNumber sums every row of this goods id in it; rows of
                                // goods 7 with 2 and 3 store 5 under "7".
                                goodsNumberMap.put(goodsItem.getGoods_id() + "", getGoodsNumber(storeId, goodsItem.getGoods_id() + ""));
                                allGoods.add(goodsItem);
                            }
                            GoodsCache.getInstance().loadGoods(item.getGoods_list());
                            break;
                        }

                    }
                } else {
                    for (int j = 0; j < shopsArr.length(); j++) {
                        NEWGOODITEM item = NEWGOODITEM.fromJson(shopsArr.optJSONObject(j));
                        if (item.getLocal() == 1)
                            localItems.add(item);//自营
                        else
                            remoteItems.add(item);//入住
                        sellerItems.add(item);
                    }
                }
                GoodsCache.getInstance().loadSellerGoods(sellerItems);
                int size = sellerItems.size();
                if (size > 0) {
                    for (int i = 0; i < size; i++) {
                        ArrayList<GOODS_LIST> goods_list = sellerItems.get(i).getGoods_list();
                        for (int l = 0; l < goods_list.size(); l++) {
                            GOODS_LIST goodsItem = goods_list.get(l);
                            // Wraps each goods id in equals signs, so ids 5 and 9 give "=5==9=";
                            // the string is saved under car/car_goods.
                            strbuff.append("=" + goodsItem.getGoods_id() + "=");
                            //购物车商品总数
                            totalGoodsCount += goodsItem.getGoods_number();
                            //把全缓存起来的未勾选的商品反选勾选
                            if (uncheckedGoods.size() > 0) {
                                for (int k = 0; k < uncheckedGoods.size(); k++) {
                                    if (goodsItem.getGoods_id() == uncheckedGoods.get(k).getGoods_id()) {
                                        sellerItems.get(i).getGoods_list().get(l).setIs_checked("0");
                                        sellerItems.get(i).setIsCheckedbuy(false);
                                        break;
                                    }
                                }
                            }
                        }

                    }
                    // Only written when at least one shop exists, so an empty cart leaves the
                    // earlier id string in preferences.
                    PreferenceUtils.putString(app, "car", "car_goods", strbuff.toString());
                }
            }
            // Written on every successful cart reply, so an empty cart stores 0.
            PreferenceUtils.putInt(app, "car", "car_goods_num", totalGoodsCount);
            appCache.setCarGoodsNum(totalGoodsCount);


        }
    }

    @Override
    public void onResponse(String action, String json) {
        try {
            JSONObject json_root = new JSONObject(json);
            Logger.debug("===" + action + "返回===" + json_root.toString());
            JSONObject data;
            // Parsed before the switch because every branch, and onResponse, reads the same
            // status object.
            status = OperationResult.fromJson(json_root.optJSONObject("status"));
            // Actions missing from the switch still get the status parsed and the hooks below
            // called.
            switch (action) {
                case "storebuy/cart/checked":
                case "storebuy/cart/list":
                case "storebuy/cart/create":
                case "storebuy/cart/delete":
                    // These four actions reply with the whole cart, so they share one parser.
                    handleCartResponse(action, status, json_root);
                    break;
                case "storebuy/cart/update":
                    // Only chained updates advance here: on success the last index ends the chain,
                    // otherwise the index moves on and the next entry is sent.
                    if (updating) {
                        if ( status.getSucceed()== 1) {
                            if (updateIndex == recIds.size() - 1) {
                                updateIndex = 0;
                                updating = false;//连续执行完毕
                            } else {//连续更新一个成功一个的
                                updateIndex++;
                                updateCartNumbers(recIds, newNumbers);
                                updating = true;
                            }
                        } else {
                            // A failed step ends the chain, and the entries after it are never
                            // sent.
                            updateIndex = 0;
                            updating = false;
                        }
                    }
                    // Every update reply, chained or single, still refreshes the cart from its
                    // data.
                    handleCartResponse(action, status, json_root);
                    break;
                case "storebuy/flow/checkOrder":
                    if (status.getSucceed() == 1) {
                        data = json_root.optJSONObject("data");
                        // Only the storebuy mode is accepted; any other mode turns the status into
                        // a failure with a local error description, leaving the checkout fields
                        // unchanged.
                        if (data.optString("checkorder_mode").equals("storebuy")) {
                            consignee = ADDRESS.fromJson(data.optJSONObject("consignee"));//收货地址
                            JSONArray goodsList = data.optJSONArray("goods_list");
                            checkoutGoods.clear();
                            if (goodsList != null && goodsList.length() > 0) {
                                for (int i = 0; i < goodsList.length(); i++) {
                                    GOODS_LIST goodsItem = GOODS_LIST.fromJson(goodsList.optJSONObject(i));//商品的信息
                                    checkoutGoods.add(goodsItem);
                                }
                                Logger.debug("checkorder后商品的列表种类数：" + checkoutGoods.size());
                            }
                            Logger.debug("是否允许红包:" + data.optString("allow_use_bonus"));
                            // The allow flags count only when exactly "1"; any other value, or a
                            // missing one, turns the option off.
                            if (!TextUtils.isEmpty(data.optString("allow_use_bonus")) && data.optString("allow_use_bonus").equals("1")) {
                                allowUseBonus = true;
                                Logger.debug("是否允许红包:" + allowUseBonus);
                            } else {
                                allowUseBonus = false;
                            }
                            JSONArray bonus = data.optJSONArray("bonus");//红包列表
                            bonusList.clear();
                            if (bonus != null && bonus.length() > 0) {
                                for (int i = 0; i < bonus.length(); i++) {
                                    bonusList.add(BONUS.fromJson(bonus.optJSONObject(i)));
                                }
                            }
                            yourIntegral = data.optString("your_integral");//我的积分
                            if (!TextUtils.isEmpty(data.optString("allow_use_integral")) && data.optString("allow_use_integral").equals("1")) {
                                orderMaxIntegral = data.optInt("order_max_integral", 0);
                                allowUseIntegral = true;
                            } else {
                                allowUseIntegral = false;
                            }
                            // A missing discount reads as 0.
                            discount = (float) data.optDouble("discount", 0);//折扣
                            if (discount > 0) discountFormatted = data.optString("discount_formated");
                            // The invoice lists are only refreshed when invoices are allowed;
                            // otherwise they keep their old contents while allowInvoice is false.
                            if (!TextUtils.isEmpty(data.optString("allow_can_invoice")) && data.optString("allow_can_invoice").equals("1")) {
                                allowInvoice = true;//开启发票
                                JSONArray inv_content_list = data.optJSONArray("inv_content_list");
                                invoiceContentList.clear();
                                if (inv_content_list != null && inv_content_list.length() > 0) {
                                    for (int i = 0; i < inv_content_list.length(); i++) {
                                        invoiceContentList.add(InvoiceContent.fromJson(inv_content_list.optJSONObject(i)));
                                    }
                                }
                                JSONArray inv_type_list = data.optJSONArray("inv_type_list");
                                invoiceTypeList.clear();
                                if (inv_type_list != null && inv_type_list.length() > 0) {
                                    for (int i = 0; i < inv_type_list.length(); i++) {
                                        invoiceTypeList.add(InvoiceType.fromJson(inv_type_list.optJSONObject(i)));
                                    }
                                }
                            } else {
                                allowInvoice = false;//关闭发票选项
                            }
                            orderInfoJson = data.toString();
                            JSONArray shipping_list = data.optJSONArray("shipping_list");
                            shippingList.clear();
                            if (shipping_list != null && shipping_list.length() > 0) {
                                for (int i = 0; i < shipping_list.length(); i++) {
                                    SHIPPING s = SHIPPING.fromJson(shipping_list.optJSONObject(i));
                                    shippingList.add(s);
                                }
                            }
                            JSONArray payment_list = data.optJSONArray("payment_list");
                            onlinePayments.clear();
                            offlinePayments.clear();
                            paymentList.clear();
                            if (payment_list != null && payment_list.length() > 0) {
                                for (int i = 0; i < payment_list.length(); i++) {
                                    PAYMENT payItem = PAYMENT.fromJson(payment_list.optJSONObject(i));
                                    paymentList.add(payItem);
                                    if ("1".equals(payItem.getIs_online())) {
                                        onlinePayments.add(payItem);
                                    } else {
                                        offlinePayments.add(payItem);
                                    }
                                }
                            }
                        } else {
                            status.setSucceed(0);
                            status.setErrorDesc("页面不支持的数据类型");
                        }
                    }
                    break;
                case "storebuy/flow/done"://提交订单
                    // Stored before the status check, so a failed submit can still be read from
                    // doneJson.
                    doneJson = json_root;
                    if (status.getSucceed() == 1) {
                        data = json_root.optJSONObject("data");
                        // getString throws when order_id is missing. The catch below then skips
                        // onResponse, but the base handler and onResponseFinished still run.
                        orderId = data.getString("order_id");
                    }
                    break;
                case "validate/integral":
                    // The raw reply is stored whatever the status.
                    integralJson = json_root;
                    if (status.getSucceed() == 1) {
                        data = json_root.optJSONObject("data");
                        String tv_bonus = data.getString("bonus").toString();
                        String tv_yuan = data.getString("bonus_formated").toString();
                    }
                    break;
                case "validate/bonus":
                    bonusJson = json_root;
                    if (status.getSucceed() == 1) {
                        data = json_root.optJSONObject("data");
                        String tv_bonus = data.getString("bonus").toString();
                        String tv_yuan = data.getString("bonus_formated").toString();
                    }
                    break;
            }
            // Runs after the switch, so a status changed above, such as a rejected checkOrder
            // mode, is what the hook receives.
            onResponse(action, json, status);
        } catch (JSONException e) {
            e.printStackTrace();
            Logger.debug("===" + action + "返回===" + json);
        } finally {
            // Runs whether parsing succeeded or threw a JSONException.
            super.onResponse(action, json);
        }
        // Reached only when the try block ends normally or through the JSONException catch; any
        // other exception skips it after the finally block.
        onResponseFinished(json);
    }

    //根据商家和商品id获取数量
    public int getGoodsNumber(String sellerId, String goodsId) {
        int number = 0;
        if (sellerItems.size() == 0 || TextUtils.isEmpty(sellerId) || TextUtils.isEmpty(goodsId))
            return number;
        for (int i = 0; i < sellerItems.size(); i++) {
            if (sellerId.equals(sellerItems.get(i).getSeller_id())) {
                for (GOODS_LIST glist : sellerItems.get(i).getGoods_list()) {
                    if (goodsId.equals(glist.getGoods_id() + "")) {
                        number += glist.getGoods_number();
                    }
                }
                break;
            }
        }
        return number;
    }

    //根据recId得出goodsId
    @Deprecated
    public String getGoodsIdByRecId(String sellerId, String recId) {
        String goodsId = "";
        for (int i = 0; i < sellerItems.size(); i++) {
            if (sellerId.equals(sellerItems.get(i).getSeller_id())) {
                NEWGOODITEM itemss = sellerItems.get(i);
                if (itemss.getGoods_list().size() > 0) {
                    for (int l = 0; l < itemss.getGoods_list().size(); l++) {
                        goodsId = (itemss.getGoods_list().get(l).getRec_id() + "").equals(recId) ? itemss.getGoods_list().get(l).getGoods_id() + "" : goodsId;
                    }
                }
                break;
            }
        }
        return goodsId;
    }

}
