package com.telnotix.base.request;

import android.content.Context;
import android.text.TextUtils;

import com.telnotix.base.model.ADDRESS;
import com.telnotix.base.model.BONUS;
import com.telnotix.base.model.GOODS_LIST;
import com.telnotix.base.model.LOCATION;
import com.telnotix.base.model.NEWGOODITEM;
import com.telnotix.base.model.OperationResult;
import com.telnotix.base.model.PAYMENT;
import com.telnotix.base.model.SHIPPING;
import com.telnotix.base.model.SHIPPINGDATE;
import com.telnotix.utils.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The shop cart and its checkout. Cart requests (cart/list, cart/create, cart/update, cart/delete,
 * cart/checked) are answered with the cart, for all sellers or for the one seller asked about,
 * which refills the cart fields. The checkout asks for the order page (flow/checkOrder, or
 * storepickup/flow/checkOrder for collecting in store), submits the order (flow/done,
 * storepickup/flow/done) and checks points to spend (validate/integral).
 */
public class CartManager extends BaseRequest {

    /** The sellers in the cart, with their goods; sellerCartList is the same list. */
    public ArrayList<NEWGOODITEM> shopItems = new ArrayList<NEWGOODITEM>();
    public ArrayList<NEWGOODITEM> sellerCartList = shopItems;
    /** The sellers that deliver to the chosen address, and those that do not. */
    public ArrayList<NEWGOODITEM> inRangeShops = new ArrayList<NEWGOODITEM>();
    public ArrayList<NEWGOODITEM> outOfRangeShops = new ArrayList<NEWGOODITEM>();
    /** The goods of the seller the cart was asked for; cartGoods is the same list. */
    public ArrayList<GOODS_LIST> cartGoodsList = new ArrayList<GOODS_LIST>();
    public ArrayList<GOODS_LIST> cartGoods = cartGoodsList;
    /** That seller's quantity per goods id, e.g. "12" -> 3. */
    public HashMap<String, Integer> goodsNumbers = new HashMap<String, Integer>();
    /** How many goods the cart answered holds. */
    public int cartCount;
    /** The cart line of the goods last added. */
    public String recId;

    /** The checkout page of the latest checkOrder answer. */
    public ADDRESS address;
    public ArrayList<GOODS_LIST> goodsList = new ArrayList<GOODS_LIST>();
    public ArrayList<SHIPPING> shippingList = new ArrayList<SHIPPING>();
    public ArrayList<SHIPPING> shippings = shippingList;
    public ArrayList<BONUS> bonusList = new ArrayList<BONUS>();
    public ArrayList<BONUS> bonuses = bonusList;
    public ArrayList<PAYMENT> paymentList = new ArrayList<PAYMENT>();
    public ArrayList<PAYMENT> payments = paymentList;
    public ArrayList<PAYMENT> onlinePayments = new ArrayList<PAYMENT>();
    public ArrayList<PAYMENT> paymentListOnline = onlinePayments, onlinePaymentList = onlinePayments;
    public ArrayList<PAYMENT> offlinePayments = new ArrayList<PAYMENT>();
    public ArrayList<PAYMENT> paymentListOffline = offlinePayments, offlinePaymentList = offlinePayments;
    public ArrayList<SHIPPINGDATE> shippingDateList = new ArrayList<SHIPPINGDATE>();
    public StoreInfo storeInfo;
    public boolean allowBonus, allowIntegral, allowInvoice;
    /** The checkout page's data object as text. */
    public String orderJson;
    public float discount;
    public int orderMaxIntegral;
    public String userIntegral;
    /** 1001 delivery only, 1002 delivery or collecting in store, 1003 collecting in store only. */
    public int statusCode;
    /** The whole answer of the latest order submit, and of the latest points check. */
    public JSONObject responseJson;
    public JSONObject response;

    /** The seller the latest cart request naming a seller was about; null after a whole-cart list request. */
    private String merchantId;

    public CartManager(Context context) {
        super(context);
        requestManager.addListener(this);
    }

    private JSONObject baseJson(String merchantId) throws JSONException {
        if (merchantId != null) {
            this.merchantId = merchantId;
        }
        JSONObject json = new JSONObject();
        json.put("token", getToken());
        json.put("device", device.toJson());
        json.put("location", getLocation().toJson());
        json.put("city_id", getCityId());
        if (!TextUtils.isEmpty(merchantId)) {
            json.put("seller_id", merchantId);
        }
        return json;
    }

    private static String join(List<String> ids) {
        return ids == null ? "" : TextUtils.join(",", ids);
    }

    /** The whole cart; the dialog is shown unless showDialog is false. */
    public void requestCartList(boolean showDialog) {
        requestCartList(showDialog, null);
    }

    /** The cart of one seller. */
    public void requestCartList(boolean showDialog, String merchantId) {
        if (showDialog) {
            loadingDialog.show();
        }
        this.merchantId = merchantId;
        try {
            requestManager.sendRequest("cart/list", baseJson(merchantId).toString());
        } catch (JSONException e) {
        }
    }

    public void loadCartList(boolean showDialog, String merchantId) {
        requestCartList(showDialog, merchantId);
    }

    /** Adds goods with the chosen spec values; objectId and recType name a promotion, if any. */
    public void addToCart(String goodsId, List<String> specs, int number, String objectId, String recType) {
        addToCart(null, goodsId, specs, number, objectId, recType);
    }

    public void addToCart(String merchantId, String goodsId, List<String> specs, int number, String objectId,
                          String recType) {
        loadingDialog.show();
        try {
            JSONObject json = baseJson(merchantId);
            json.put("goods_id", goodsId);
            json.put("spec", new JSONArray(specs != null ? specs : new ArrayList<String>()));
            json.put("number", number);
            json.put("object_id", objectId);
            json.put("rec_type", recType);
            requestManager.sendRequest("cart/create", json.toString());
        } catch (JSONException e) {
        }
    }

    /** Removes cart lines from the whole cart. */
    public void removeGoods(List<String> recIds) {
        deleteGoods(null, recIds);
    }

    /** Removes one cart line. */
    public void deleteGoods(String recId) {
        ArrayList<String> recIds = new ArrayList<String>();
        recIds.add(recId);
        deleteGoods(merchantId, recIds);
    }

    /** Removes cart lines of a seller; the answer is that seller's cart. */
    public void deleteGoods(String merchantId, List<String> recIds) {
        try {
            JSONObject json = baseJson(merchantId);
            json.put("rec_id", join(recIds));
            requestManager.sendRequest("cart/delete", json.toString());
        } catch (JSONException e) {
        }
    }

    public void updateCartGoods(String merchantId, String recId, int number) {
        try {
            JSONObject json = baseJson(merchantId);
            json.put("rec_id", recId);
            json.put("new_number", number);
            requestManager.sendRequest("cart/update", json.toString());
        } catch (JSONException e) {
        }
    }

    public void checkCartGoods(String merchantId, String recId, boolean checked) {
        ArrayList<String> recIds = new ArrayList<String>();
        recIds.add(recId);
        checkAllCartGoods(merchantId, recIds, checked);
    }

    /** Checks or unchecks cart lines for the order; e.g. ids "1,2" go out with is_checked 1. */
    public void checkAllCartGoods(String merchantId, List<String> recIds, boolean checked) {
        try {
            JSONObject json = baseJson(merchantId);
            json.put("rec_id", join(recIds));
            json.put("is_checked", checked ? 1 : 0);
            requestManager.sendRequest("cart/checked", json.toString());
        } catch (JSONException e) {
        }
    }

    /** Unchecks every line of the cart. */
    public void clearChecked() {
        ArrayList<String> recIds = new ArrayList<String>();
        for (NEWGOODITEM item : shopItems) {
            recIds.addAll(getSellerRecIds(item.getSeller_id()));
        }
        checkAllCartGoods(null, recIds, false);
    }

    /** The cart lines of a seller. */
    public ArrayList<String> getSellerRecIds(String sellerId) {
        ArrayList<String> recIds = new ArrayList<String>();
        NEWGOODITEM item = getMerchantCart(sellerId);
        if (item != null) {
            for (GOODS_LIST goods : item.getGoods_list()) {
                recIds.add("" + goods.getRec_id());
            }
        }
        return recIds;
    }

    /** The cart of a seller, or null when the seller has nothing in it. */
    public NEWGOODITEM getMerchantCart(String merchantId) {
        for (NEWGOODITEM item : shopItems) {
            if (item.getSeller_id() != null && item.getSeller_id().equals(merchantId)) {
                return item;
            }
        }
        return null;
    }

    public NEWGOODITEM getSellerCart(String merchantId) {
        return getMerchantCart(merchantId);
    }

    public NEWGOODITEM getShopCart(String merchantId) {
        return getMerchantCart(merchantId);
    }

    /** The goods id of a seller's cart line, or "" when there is no such line. */
    public String getGoodsIdByRecId(String merchantId, String recId) {
        NEWGOODITEM item = getMerchantCart(merchantId);
        if (item != null) {
            for (GOODS_LIST goods : item.getGoods_list()) {
                if (("" + goods.getRec_id()).equals(recId)) {
                    return "" + goods.getGoods_id();
                }
            }
        }
        return "";
    }

    /** The first cart line of a goods in a seller's cart, or "" when there is none. */
    public String getRecIdByGoodsId(String merchantId, String goodsId) {
        NEWGOODITEM item = getMerchantCart(merchantId);
        if (item != null) {
            for (GOODS_LIST goods : item.getGoods_list()) {
                if (("" + goods.getGoods_id()).equals(goodsId)) {
                    return "" + goods.getRec_id();
                }
            }
        }
        return "";
    }

    /** The cart line in a seller's cart whose spec text is attr, or "" when there is none. */
    public String getRecIdByAttr(String merchantId, String attr) {
        NEWGOODITEM item = getMerchantCart(merchantId);
        if (item != null) {
            for (GOODS_LIST goods : item.getGoods_list()) {
                if (attr != null && attr.equals(goods.getAttr())) {
                    return "" + goods.getRec_id();
                }
            }
        }
        return "";
    }

    /** How many goods with the spec text attr a seller's cart holds. */
    public int getGoodsCount(String merchantId, String attr) {
        int count = 0;
        NEWGOODITEM item = getMerchantCart(merchantId);
        if (item != null) {
            for (GOODS_LIST goods : item.getGoods_list()) {
                if (attr != null && attr.equals(goods.getAttr())) {
                    count += goods.getGoods_number();
                }
            }
        }
        return count;
    }

    /** The order page for delivery of the cart lines recIds to addressId. */
    public void checkOrder(ArrayList<String> recIds, String addressId) {
        loadingDialog.show();
        try {
            JSONObject json = baseJson(null);
            json.put("rec_id", join(recIds));
            json.put("address_id", addressId);
            requestManager.sendRequest("flow/checkOrder", json.toString());
        } catch (JSONException e) {
        }
    }

    /** The order page for collecting the cart lines recIds in store. */
    public void checkOrder(ArrayList<String> recIds) {
        loadingDialog.show();
        try {
            JSONObject json = baseJson(null);
            json.put("rec_id", join(recIds));
            requestManager.sendRequest("storepickup/flow/checkOrder", json.toString());
        } catch (JSONException e) {
        }
    }

    /** The order page for collecting one cart line in store. */
    public void checkOrderById(String recId) {
        ArrayList<String> recIds = new ArrayList<String>();
        recIds.add(recId);
        checkOrder(recIds);
    }

    /** Places the order for delivery; bonusId is null when no bonus is used. */
    public void submitOrder(ArrayList<String> recIds, String payId, String shippingId, String bonusId, String integral,
                            int needInvoice, String invoiceType, String invoicePayee, String invoiceContent,
                            String remark, String addressId, String bestTime, String invoiceCode) {
        loadingDialog.show();
        try {
            JSONObject json = orderRequest(recIds, payId, bonusId, integral, needInvoice, invoiceType, invoicePayee,
                    invoiceContent, invoiceCode, remark);
            json.put("shipping_id", shippingId);
            json.put("address_id", addressId);
            json.put("best_time", bestTime);
            requestManager.sendRequest("flow/done", json.toString());
        } catch (JSONException e) {
        }
    }

    /** Places the order for collecting in store at pickupTime. */
    public void submitOrder(ArrayList<String> recIds, String payId, String bonusId, String integral, int needInvoice,
                            String invoiceType, String invoicePayee, String invoiceContent, String invoiceCode,
                            String remark, String pickupTime) {
        loadingDialog.show();
        try {
            JSONObject json = orderRequest(recIds, payId, bonusId, integral, needInvoice, invoiceType, invoicePayee,
                    invoiceContent, invoiceCode, remark);
            json.put("pickup_time", pickupTime);
            requestManager.sendRequest("storepickup/flow/done", json.toString());
        } catch (JSONException e) {
        }
    }

    private JSONObject orderRequest(ArrayList<String> recIds, String payId, String bonusId, String integral,
                                    int needInvoice, String invoiceType, String invoicePayee, String invoiceContent,
                                    String invoiceCode, String remark) throws JSONException {
        JSONObject json = baseJson(null);
        json.put("rec_id", join(recIds));
        json.put("pay_id", payId);
        if (bonusId != null) {
            json.put("bonus", bonusId);
        }
        json.put("integral", integral);
        json.put("need_inv", needInvoice);
        json.put("inv_type", invoiceType);
        json.put("inv_payee", invoicePayee);
        json.put("inv_content", invoiceContent);
        json.put("inv_tax_no", invoiceCode);
        json.put("postscript", remark);
        return json;
    }

    /** Asks what the given points are worth for the order being checked out. */
    public void validateIntegral(String integral) {
        loadingDialog.show();
        try {
            JSONObject json = baseJson(null);
            json.put("integral", integral);
            requestManager.sendRequest("validate/integral", json.toString());
        } catch (JSONException e) {
        }
    }

    @Override
    public void handleResponse(String url, String json) {
        super.handleResponse(url, json);
        try {
            JSONObject root = new JSONObject(json);
            OperationResult status = OperationResult.fromJson(root.optJSONObject("status"));
            JSONObject data = root.optJSONObject("data");
            if (url.startsWith("cart/")) {
                if (status.getSucceed() == 1) {
                    if (url.equals("cart/create") && data != null) {
                        recId = data.optString("rec_id", null);
                    }
                    readCart(data);
                }
            } else if (url.equals("flow/checkOrder") || url.equals("storepickup/flow/checkOrder")) {
                if (status.getSucceed() == 1) {
                    readCheckout(data);
                }
            } else if (url.equals("flow/done") || url.equals("storepickup/flow/done")) {
                responseJson = root;
            } else if (url.equals("validate/integral")) {
                response = root;
            }
            onResponse(url, json, status);
        } catch (JSONException e) {
            Logger.debug("===" + url + "===" + json);
        }
    }

    /** Refills the cart fields from a cart answer, whose cart_list holds one entry per seller. */
    private void readCart(JSONObject data) throws JSONException {
        shopItems.clear();
        inRangeShops.clear();
        outOfRangeShops.clear();
        cartGoodsList.clear();
        goodsNumbers.clear();
        cartCount = 0;
        JSONArray sellers = data != null ? data.optJSONArray("cart_list") : null;
        for (int i = 0; sellers != null && i < sellers.length(); i++) {
            JSONObject sellerJson = sellers.optJSONObject(i);
            NEWGOODITEM item = NEWGOODITEM.fromJson(sellerJson);
            shopItems.add(item);
            if (sellerJson.optInt("out_of_range") == 1) {
                outOfRangeShops.add(item);
            } else {
                inRangeShops.add(item);
            }
            boolean asked = item.getSeller_id() != null && item.getSeller_id().equals(merchantId);
            for (GOODS_LIST goods : item.getGoods_list()) {
                cartCount += goods.getGoods_number();
                if (asked) {
                    cartGoodsList.add(goods);
                    String goodsId = "" + goods.getGoods_id();
                    Integer number = goodsNumbers.get(goodsId);
                    goodsNumbers.put(goodsId, (number != null ? number : 0) + goods.getGoods_number());
                }
            }
        }
    }

    /** Refills the checkout fields from a checkOrder answer. */
    private void readCheckout(JSONObject data) throws JSONException {
        orderJson = data.toString();
        address = ADDRESS.fromJson(data.optJSONObject("consignee"));
        goodsList.clear();
        JSONArray array = data.optJSONArray("goods_list");
        for (int i = 0; array != null && i < array.length(); i++) {
            goodsList.add(GOODS_LIST.fromJson(array.optJSONObject(i)));
        }
        shippingList.clear();
        array = data.optJSONArray("shipping_list");
        for (int i = 0; array != null && i < array.length(); i++) {
            shippingList.add(SHIPPING.fromJson(array.optJSONObject(i)));
        }
        bonusList.clear();
        array = data.optJSONArray("bonus");
        for (int i = 0; array != null && i < array.length(); i++) {
            bonusList.add(BONUS.fromJson(array.optJSONObject(i)));
        }
        paymentList.clear();
        onlinePayments.clear();
        offlinePayments.clear();
        array = data.optJSONArray("payment_list");
        for (int i = 0; array != null && i < array.length(); i++) {
            PAYMENT payment = PAYMENT.fromJson(array.optJSONObject(i));
            paymentList.add(payment);
            // Only "1" counts as online; every payment lands in exactly one of the two lists.
            if ("1".equals(payment.getIs_online())) {
                onlinePayments.add(payment);
            } else {
                offlinePayments.add(payment);
            }
        }
        shippingDateList.clear();
        array = data.optJSONArray("shipping_date");
        for (int i = 0; array != null && i < array.length(); i++) {
            shippingDateList.add(SHIPPINGDATE.fromJson(array.optJSONObject(i)));
        }
        storeInfo = StoreInfo.fromJson(data.optJSONObject("store_info"));
        allowBonus = "1".equals(data.optString("allow_use_bonus"));
        allowIntegral = "1".equals(data.optString("allow_use_integral"));
        allowInvoice = "1".equals(data.optString("allow_can_invoice"));
        userIntegral = data.optString("your_integral");
        orderMaxIntegral = data.optInt("order_max_integral");
        discount = (float) data.optDouble("discount", 0);
        statusCode = data.optInt("balance_type", 1001);
    }

    /** The store an order is collected from. */
    public static class StoreInfo {
        private String storeName;
        private String storeAddress;
        private String shopKfMobile;
        private LOCATION location;

        public String getStore_name() {
            return storeName;
        }

        public String getStore_address() {
            return storeAddress;
        }

        public String getShop_kf_mobile() {
            return shopKfMobile;
        }

        public LOCATION getLocation() {
            return location;
        }

        public static StoreInfo fromJson(JSONObject json) throws JSONException {
            StoreInfo info = new StoreInfo();
            if (json != null) {
                info.storeName = json.optString("store_name");
                info.storeAddress = json.optString("store_address");
                info.shopKfMobile = json.optString("shop_kf_mobile");
                info.location = LOCATION.fromJson(json.optJSONObject("location"));
            }
            return info;
        }
    }
}
