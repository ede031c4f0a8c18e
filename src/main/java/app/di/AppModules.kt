/*
 * Builds Koin modules that wire up networking, repositories, preferences, location, caching and
 * Room storage from the given Application. networkModule defines one OkHttp client that adds
 * device headers to every request. That client feeds three Retrofit instances, from which the API
 * proxies and repositories are created. databaseModule opens the Room database, exposes its
 * prescription DAO and builds PrescriptionRepository from it plus two sizes read from resources.
 * Each definition is a Koin single, so it is built on first lookup and shared afterwards.
 */
package app.di

import app.analytics.CouponDialog
import android.app.Application
import android.content.pm.ApplicationInfo
import androidx.room.Room
import api.SearchAPI
import api.SearchPrescriptionAPI
import api.TermsAndPrivacyAPI
import com.talteria.scma.MainApp
import com.talteria.scma.R
import com.talteria.scma.data.Database
import app.data.AppPreferences
import app.data.AppPreferencesStore
import app.data.CacheDao
import app.data.Migrations
import app.data.PrescriptionRepository
import app.datacache.DataCache
import app.datacache.LruDataCache
import domain.SearchRepository
import domain.TermsAndPrivacyRepository
import app.location.LocationService
import app.location.LocationServiceImpl
import okhttp3.Interceptor
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.core.qualifier.named
import org.koin.dsl.module
import repository.SearchRepositoryImpl
import repository.TermsAndPrivacyRepositoryImpl
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import api.ApiTransport
import api.TransportApi

class AppModules(val application: Application) {
  fun networkModule() = module {
    // Shared by the OkHttp client below; created once when the module is built
    val loggingInterceptor =
      HttpLoggingInterceptor().apply {
        // Full request and response bodies are logged only when the installed app is debuggable;
        // other builds log nothing.
        setLevel(
          if ((application.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0)
            HttpLoggingInterceptor.Level.BODY
          else
            HttpLoggingInterceptor.Level.NONE
        )
      }

    single(named("OkHttp")) {
      // Header values are read from MainApp.instance on every request, so session or device
      // changes show up on the next call without rebuilding the client.
      val headerInterceptor = Interceptor { chain ->
        val request = chain.request()
        val newRequest = request.newBuilder()
        // OkHttp never returns an empty segment list, so this index stays in range. A URL ending
        // in /v1/searchdrugs yields "searchdrugs", and a trailing slash yields an empty string.
        val lastPath = request.url.pathSegments[request.url.pathSegments.size - 1]
        newRequest.addHeader("Content-Type", "application/json")
        newRequest.addHeader("x-device-version", "Android ${MainApp.instance.osVersion}")
        newRequest.addHeader("x-device-build", MainApp.instance.appVersion)
        newRequest.addHeader("x-device-name", "Android")
        newRequest.addHeader("x-device-model", MainApp.instance.deviceModel)
        newRequest.addHeader("x-native-application", application.packageName)
        // Only an exact match on the last segment gets the session headers; a trailing slash or
        // any further segment leaves them off.
        if (lastPath == "searchdrugs") {
          newRequest.addHeader("X-ProspectID", MainApp.instance.sessionIdText)
          newRequest.addHeader("X-SessionID", MainApp.instance.sessionData)
        }

        return@Interceptor chain.proceed(newRequest.build())
      }
      // The header interceptor is added first, so the logging interceptor sees and prints the
      // request with the added headers.
      okhttp3.OkHttpClient.Builder().addInterceptor(headerInterceptor).addInterceptor(loggingInterceptor).build()
    }

    // "retrofit" and "retrofitSearch" are configured identically but are separate instances
    // sharing the one OkHttp client.
    single(named("retrofit")) {
      Retrofit.Builder().client(get(named("OkHttp")))
        .baseUrl(application.getString(R.string.micro_service_base_url))
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .addConverterFactory(GsonConverterFactory.create()).build()
    }

    single(named("retrofitSearch")) {
      Retrofit.Builder().client(get(named("OkHttp")))
        .baseUrl(application.getString(R.string.micro_service_base_url))
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .addConverterFactory(GsonConverterFactory.create()).build()
    }

    single(named("retrofitBase")) {
      // Retrofit rejects a base URL that does not end in "/", hence the appended slash.
      Retrofit.Builder().client(get(named("OkHttp")))
        .baseUrl(application.getString(R.string.base_url) + "/")
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .addConverterFactory(GsonConverterFactory.create()).build()
    }

    single(named("termsAndPrivacyAPI")) {
      get<Retrofit>(named("retrofitBase")).create(TermsAndPrivacyAPI::class.java)
    }
    single<TermsAndPrivacyRepository> {
      TermsAndPrivacyRepositoryImpl(get(named("termsAndPrivacyAPI")))
    }

    single(named("searchAPI")) {
      get<Retrofit>(named("retrofit")).create(SearchPrescriptionAPI::class.java)
    }

    single(named("searchAPI")) {
      get<Retrofit>(named("retrofitSearch")).create(SearchAPI::class.java)
    }

    single<SearchRepository> {
      SearchRepositoryImpl(
        get(named("searchAPI")),
        get(named("searchAPI"))
      )
    }

    single<ApiTransport> {
      TransportApi(application)
    }

    single<AppPreferences> {
      AppPreferencesStore(application, get())
    }

    single<LocationService> {
      LocationServiceImpl(application, get())
    }

    single<DataCache> {
      // Capacity is read from an integer resource once, when the cache is first requested.
      LruDataCache(application.resources.getInteger(R.integer.cache_size))
    }

    single {
      CouponDialog()
    }

  }
  fun databaseModule() = module {
    // Room database
    single(named("database")) {
      // Room chains whichever listed migrations cover the upgrade from the stored version. If no
      // chain exists, fallbackToDestructiveMigration drops and recreates the tables, losing stored
      // data.
      Room.databaseBuilder(
        application,
        Database::class.java, "TalteRia")
        .addMigrations(
          Migrations.seoLocationMigration,
          Migrations.seoMigration,
          Migrations.locationZipMigration,
          Migrations.gpiMigration,
          Migrations.locationCityMigration,
          Migrations.customQuantityMigration,
          Migrations.userCardMigration,
          Migrations.pbmMigration)
        .fallbackToDestructiveMigration()
        .build()
    }

    //Dao
    single<CacheDao>(named("prescriptionDao")) {
      // The DAO comes from the single database instance under the "database" qualifier, so
      // renaming that qualifier breaks resolution at lookup time.
      get<Database>(named("database")).prescriptionDao
    }

    single {
      // Both limits are read from integer resources when the repository is first requested and are
      // passed on unchanged.
      PrescriptionRepository(
        get(named("prescriptionDao")),
        application.resources.getInteger(R.integer.db_entry_size ),
        application.resources.getInteger(R.integer.location_history_size ))
    }
  }

}
