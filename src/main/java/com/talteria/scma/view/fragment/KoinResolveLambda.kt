/*
 * Resolves a CouponDialog on demand. It looks it up in the given scope, or in the Koin container
 * reached through the component callbacks when no scope is passed. An empty name means no
 * qualifier.
 */
package com.talteria.scma.view.fragment

import android.content.ComponentCallbacks
import app.analytics.CouponDialog
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

/** Lazily resolves the CouponDialog instance from the dependency container. */
class KoinResolveLambda (
    private val callbacks: ComponentCallbacks,
    private val name: String,
    private val qualifier: Scope?,
    private val parameters: ParametersDefinition?
) : Lambda<Any?>(0), Function0<Any?> {

    /**
     * Both lookups pass the same qualifier and parameters, so they ask for the same definition.
     */
    override fun invoke(): Any = qualifier?.get<CouponDialog>(
        CouponDialog::class, if (name.isEmpty()) null else named(name), parameters
    ) ?: callbacks.getKoin().get<CouponDialog>(CouponDialog::class, if (name.isEmpty()) null else named(name), parameters)

}
