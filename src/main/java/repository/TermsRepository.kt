package repository

import app.analytics.IoMainTransformer
import com.talteria.scma.model.termsandconditions.TermsAndContionsResponse
import domain.TermsAndPrivacyRepository
import io.reactivex.Observable

/**
 * The terms (isTermsAndConditions) or the privacy policy, fetched in the background and delivered
 * on the main thread.
 */
class TermsRepository(
    private val transformer: IoMainTransformer<TermsAndContionsResponse>,
    private val termsAndPrivacyRepository: TermsAndPrivacyRepository
) {
    fun fetchTerms(isTermsAndConditions: Boolean): Observable<TermsAndContionsResponse> {
        val source = if (isTermsAndConditions) termsAndPrivacyRepository.getTermsAndConditions()
        else termsAndPrivacyRepository.getPrivacyPolicy()
        return source.compose(transformer)
    }
}
