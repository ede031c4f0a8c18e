package api

import com.talteria.scma.model.termsandconditions.TermsAndContionsResponse
import io.reactivex.Observable
import retrofit2.http.GET

/**
 * The terms and the privacy policy of the member service, each an HTML text in Value.
 */
interface TermsAndPrivacyAPI {
    @GET("MemberService.svc/GetTermsAndConditions")
    fun getTermsAndConditions(): Observable<TermsAndContionsResponse>

    @GET("MemberService.svc/GetPrivacyPolicy")
    fun getPrivacyPolicy(): Observable<TermsAndContionsResponse>
}
