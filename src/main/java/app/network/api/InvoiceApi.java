package app.network.api;

import e2.j0.d;
import e2.j0.k;
import e2.j0.p;

import io.jalnevik.moneyio.data.network.ApiIcIhVo;
import io.jalnevik.moneyio.data.network.ApiIcIiVo;
import io.jalnevik.moneyio.data.network.ApiIcVo;
import io.jalnevik.moneyio.data.network.ApiIhVo;
import io.jalnevik.moneyio.data.network.ApiIiVo;
import io.jalnevik.moneyio.data.network.ApiIpVo;
import io.jalnevik.moneyio.data.network.ApiRterVo;

/**
 * The paths here are "invapp/InvApp" (four calls), "invServ/InvServ" (two), "Carrier/Aggregate"
 * (one) and "capi.php" (one). Every parameter is a String, so callers must format numbers, dates
 * and flags before passing them.
 */
public interface InvoiceApi {

    /**
     * The key strings in these annotations are used as written. InvApp calls spell the key "UUID",
     * so keep that case here.
     */
    @k("invapp/InvApp")
    e2.b<ApiIpVo> getInvoiceTerm(
        @p("version") String version,
        @p("action") String action,
        @p("invTerm") String invTerm,
        @p("UUID") String uuid,
        @p("appID") String appId
    );

    /**
     * This uses the same path as getInvoiceByTerm. This call passes invDate, encrypt and sellerID,
     * whereas that one passes invTerm instead.
     */
    @k("invapp/InvApp")
    e2.b<ApiIiVo> getInvoiceDetail(
        @p("version") String version,
        @p("type") String type,
        @p("invNum") String invNum,
        @p("action") String action,
        @p("generation") String generation,
        @p("invDate") String invDate,
        @p("encrypt") String encrypt,
        @p("sellerID") String sellerId,
        @p("UUID") String uuid,
        @p("randomNumber") String randomNumber,
        @p("appID") String appId
    );

    @k("invapp/InvApp")
    e2.b<ApiIiVo> getInvoiceByTerm(
        @p("version") String version,
        @p("type") String type,
        @p("invNum") String invNum,
        @p("action") String action,
        @p("generation") String generation,
        @p("invTerm") String invTerm,
        @p("UUID") String uuid,
        @p("randomNumber") String randomNumber,
        @p("appID") String appId
    );

    /**
     * This is the only call with no parameters. Its result feeds InvoiceMapper.toCurrencyRates.
     */
    @d("capi.php")
    e2.b<ApiRterVo> getExchangeRates();

    /**
     * InvServ calls spell the key "uuid" in lower case, unlike the InvApp calls. Keep each
     * endpoint's spelling.
     */
    @k("invServ/InvServ")
    e2.b<ApiIcIhVo> getCarrierInvoices(
        @p("version") String version,
        @p("cardType") String cardType,
        @p("cardNo") String cardNo,
        @p("expTimeStamp") String expTimeStamp,
        @p("action") String action,
        @p("timeStamp") String timeStamp,
        @p("startDate") String startDate,
        @p("endDate") String endDate,
        @p("onlyWinningInv") String onlyWinningInv,
        @p("uuid") String uuid,
        @p("appID") String appId,
        @p("cardEncrypt") String cardEncrypt
    );

    @k("invapp/InvApp")
    e2.b<ApiIhVo> getInvoice(
        @p("version") String version,
        @p("type") String type,
        @p("invNum") String invNum,
        @p("action") String action,
        @p("generation") String generation,
        @p("invDate") String invDate,
        @p("UUID") String uuid,
        @p("appID") String appId
    );

    @k("invServ/InvServ")
    e2.b<ApiIcIiVo> getCarrierInvoiceDetail(
        @p("version") String version,
        @p("cardType") String cardType,
        @p("cardNo") String cardNo,
        @p("expTimeStamp") String expTimeStamp,
        @p("action") String action,
        @p("timeStamp") String timeStamp,
        @p("invNum") String invNum,
        @p("invDate") String invDate,
        @p("uuid") String uuid,
        @p("appID") String appId,
        @p("cardEncrypt") String cardEncrypt
    );

    /**
     * This is the only call that takes "serial" and "signature".
     */
    @k("Carrier/Aggregate")
    e2.b<ApiIcVo> bindCarrier(
        @p("version") String version,
        @p("serial") String serial,
        @p("action") String action,
        @p("cardType") String cardType,
        @p("cardNo") String cardNo,
        @p("cardEncrypt") String cardEncrypt,
        @p("appID") String appId,
        @p("timeStamp") String timeStamp,
        @p("uuid") String uuid,
        @p("signature") String signature
    );
}
