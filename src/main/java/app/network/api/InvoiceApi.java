/*
 * Declares, as a Retrofit interface, the HTTP calls the app makes for invoice terms, invoice
 * headers and details, carrier invoice lists and details, carrier binding and exchange rates. Each
 * call's request is built from its annotations. Every method except getExchangeRates is a POST
 * whose arguments all travel as URL query parameters rather than in a body. Several methods share
 * the path invapp/InvApp or invServ/InvServ, so calls to the same path are told apart only by
 * their query parameters, such as action.
 */
package app.network.api;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import io.jalnevik.moneyio.data.network.ApiIcIhVo;
import io.jalnevik.moneyio.data.network.ApiIcIiVo;
import io.jalnevik.moneyio.data.network.ApiIcVo;
import io.jalnevik.moneyio.data.network.ApiIhVo;
import io.jalnevik.moneyio.data.network.ApiIiVo;
import io.jalnevik.moneyio.data.network.ApiIpVo;
import io.jalnevik.moneyio.data.network.ApiRterVo;

public interface InvoiceApi {

    @POST("invapp/InvApp")
    e2.b<ApiIpVo> getInvoiceTerm(
        @Query("version") String version,
        @Query("action") String action,
        @Query("invTerm") String invTerm,
        @Query("UUID") String uuid,
        @Query("appID") String appId
    );

    /**
     * Uses the same path as getInvoiceTerm but a different key set, and its response is parsed as
     * ApiIiVo, the type InvoiceMapper reads for header and line data.
     */
    @POST("invapp/InvApp")
    e2.b<ApiIiVo> getInvoiceDetail(
        @Query("version") String version,
        @Query("type") String type,
        @Query("invNum") String invNum,
        @Query("action") String action,
        @Query("generation") String generation,
        @Query("invDate") String invDate,
        @Query("encrypt") String encrypt,
        @Query("sellerID") String sellerId,
        @Query("UUID") String uuid,
        @Query("randomNumber") String randomNumber,
        @Query("appID") String appId
    );

    /**
     * Takes invTerm where getInvoiceDetail takes invDate, encrypt and sellerID, and keeps the same
     * ApiIiVo response type.
     */
    @POST("invapp/InvApp")
    e2.b<ApiIiVo> getInvoiceByTerm(
        @Query("version") String version,
        @Query("type") String type,
        @Query("invNum") String invNum,
        @Query("action") String action,
        @Query("generation") String generation,
        @Query("invTerm") String invTerm,
        @Query("UUID") String uuid,
        @Query("randomNumber") String randomNumber,
        @Query("appID") String appId
    );

    /**
     * This is the only GET and the only call without parameters; its ApiRterVo result is what
     * InvoiceMapper.toCurrencyRates turns into Account rows.
     */
    @GET("capi.php")
    e2.b<ApiRterVo> getExchangeRates();

    /**
     * Query keys are sent exactly as written, so the invServ calls send lowercase "uuid" while the
     * invapp calls send "UUID".
     */
    @POST("invServ/InvServ")
    e2.b<ApiIcIhVo> getCarrierInvoices(
        @Query("version") String version,
        @Query("cardType") String cardType,
        @Query("cardNo") String cardNo,
        @Query("expTimeStamp") String expTimeStamp,
        @Query("action") String action,
        @Query("timeStamp") String timeStamp,
        @Query("startDate") String startDate,
        @Query("endDate") String endDate,
        @Query("onlyWinningInv") String onlyWinningInv,
        @Query("uuid") String uuid,
        @Query("appID") String appId,
        @Query("cardEncrypt") String cardEncrypt
    );

    /**
     * Takes the getInvoiceDetail parameters minus encrypt, sellerID and randomNumber, and is
     * answered as ApiIhVo rather than ApiIiVo.
     */
    @POST("invapp/InvApp")
    e2.b<ApiIhVo> getInvoice(
        @Query("version") String version,
        @Query("type") String type,
        @Query("invNum") String invNum,
        @Query("action") String action,
        @Query("generation") String generation,
        @Query("invDate") String invDate,
        @Query("UUID") String uuid,
        @Query("appID") String appId
    );

    @POST("invServ/InvServ")
    e2.b<ApiIcIiVo> getCarrierInvoiceDetail(
        @Query("version") String version,
        @Query("cardType") String cardType,
        @Query("cardNo") String cardNo,
        @Query("expTimeStamp") String expTimeStamp,
        @Query("action") String action,
        @Query("timeStamp") String timeStamp,
        @Query("invNum") String invNum,
        @Query("invDate") String invDate,
        @Query("uuid") String uuid,
        @Query("appID") String appId,
        @Query("cardEncrypt") String cardEncrypt
    );

    /**
     * This is the only call with serial and signature keys, and its parameter order differs from
     * the invServ calls, so positional arguments must follow this declaration.
     */
    @POST("Carrier/Aggregate")
    e2.b<ApiIcVo> bindCarrier(
        @Query("version") String version,
        @Query("serial") String serial,
        @Query("action") String action,
        @Query("cardType") String cardType,
        @Query("cardNo") String cardNo,
        @Query("cardEncrypt") String cardEncrypt,
        @Query("appID") String appId,
        @Query("timeStamp") String timeStamp,
        @Query("uuid") String uuid,
        @Query("signature") String signature
    );
}
