/*
 * Pairs a nullable fid with an auth token; toString prints both values.
 */
package app.installation

data class InstallationId(
    val fid: String?,
    val authToken: String?
) {
    override fun toString(): String = "FirebaseInstallationId(fid=$fid, authToken=$authToken)"
}
