/*
 * Hands both calls straight to the injected TermsAndPrivacyAPI and returns its Observable
 * unchanged, with no caching or threading applied here.
 */
package repository

import api.TermsAndPrivacyAPI
import com.talteria.scma.model.termsandconditions.TermsAndContionsResponse
import domain.TermsAndPrivacyRepository
import io.reactivex.Observable

class TermsAndPrivacyRepositoryImpl(private val termsAndPrivacyAPI: TermsAndPrivacyAPI) : TermsAndPrivacyRepository {

    override fun getTermsAndConditions(): Observable<TermsAndContionsResponse> = termsAndPrivacyAPI.getTermsAndConditions()

    override fun getPrivacyPolicy(): Observable<TermsAndContionsResponse> = termsAndPrivacyAPI.getPrivacyPolicy()
}
