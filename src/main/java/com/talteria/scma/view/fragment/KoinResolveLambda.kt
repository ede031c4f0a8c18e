package com.talteria.scma.view.fragment

import ag.b_2
import android.content.ComponentCallbacks
import app.analytics.CouponDialog
import he.l_2
import he.z_2
import kotlin.jvm.functions.Function0
import sf.a_2
import vf.d_2

/** Lazily resolves the CouponDialog instance from the dependency container. */
class KoinResolveLambda (
    private val callbacks: ComponentCallbacks,
    private val name: String,
    private val qualifier: b_2?,
    private val parameters: Function0<*>?
) : l_2(0), Function0<Any?> {

    /**
     * Each call builds a new request typed as CouponDialog; name, qualifier and parameters pass
     * through unchanged.
     */
    override fun invoke(): Any = a_2.a(callbacks).b().n(
        d_2(name, z_2.b(CouponDialog::class.java), qualifier, parameters)
    )

}
