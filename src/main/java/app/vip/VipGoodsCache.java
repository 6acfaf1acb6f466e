/*
 * Holds one shared static list of VIP goods, returned by reference so callers edit it directly.
 */
package app.vip;

import com.hv.overseas.hltv.model.bean.VipGoodsData;

import java.util.ArrayList;

public final class VipGoodsCache {
    private static final ArrayList<VipGoodsData> vipGoods = new ArrayList<>();

    public static final ArrayList<VipGoodsData> getVipGoods() {
        return vipGoods;
    }
}
