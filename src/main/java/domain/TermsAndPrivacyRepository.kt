package domain

import com.talteria.scma.model.termsandconditions.TermsAndContionsResponse
import io.reactivex.Observable

/**
 * Where the terms and the privacy policy come from.
 */
interface TermsAndPrivacyRepository {
    fun getTermsAndConditions(): Observable<TermsAndContionsResponse>

    fun getPrivacyPolicy(): Observable<TermsAndContionsResponse>
}
