/*
 * Dagger bindings for the data layer; every provider except the last is scoped @Singleton, so each
 * repository is built once per component and shared by all its consumers. The detail and EPG
 * repositories are assembled as layered chains: a base implementation is wrapped by a caching
 * object, and for detail by one more state-adjusting object on top. Only the outermost object is
 * exposed under the interface. Providers depend on one another through their parameters. For
 * example, ShowRepository feeds FavoriteRepository and PeriodicRecordRepository, which in turn
 * feed DetailRepository, and Dagger builds those dependencies before the object that needs them.
 */
package tv.melnolia.android.di

import android.content.Context
import android.content.res.Resources

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import tv.melnolia.common.data.database.ChannelDao
import tv.melnolia.common.data.database.DashboardCarouselDao
import tv.melnolia.common.data.database.EpgDao
import tv.melnolia.common.data.database.EpgDaySyncDao
import tv.melnolia.common.data.database.FavoriteDao
import tv.melnolia.common.data.database.PeriodicRecordDao
import tv.melnolia.common.data.database.RecordedDao
import tv.melnolia.common.data.live.RecentlyWatchedCache
import tv.melnolia.common.data.network.ApiDetailServices
import tv.melnolia.common.data.network.ApiServices
import tv.melnolia.common.data.repository.ChannelRepository
import tv.melnolia.common.data.repository.CountryRepository
import tv.melnolia.common.data.repository.DashboardCarouselRepository
import tv.melnolia.common.data.repository.EpgIdQueryRepository
import tv.melnolia.common.data.repository.FavoriteRepository
import tv.melnolia.common.data.repository.PeriodicRecordRepository
import tv.melnolia.common.data.repository.RecentlyWatchedRepository
import tv.melnolia.common.data.repository.RecordedRepository
import tv.melnolia.common.data.repository.ShowRepository
import tv.melnolia.common.data.repository.TagRepository
import tv.melnolia.common.data.repository.detail.DetailRepository
import tv.melnolia.common.data.repository.detail.DetailRepositoryCaching
import tv.melnolia.common.data.repository.detail.DetailRepositoryImpl
import tv.melnolia.common.data.repository.detail.DetailRepositoryStateAdjusting
import tv.melnolia.common.data.repository.epg.EpgRepository
import tv.melnolia.common.data.repository.epg.EpgRepositoryCaching
import tv.melnolia.common.data.repository.epg.EpgRepositoryImpl
import tv.melnolia.common.model.rxbus.RxBus
import tv.melnolia.common.util.Config

@Module
class RepositoryModule {

	/**
	 * Only the returned outermost object is bound, so consumers reach DetailRepositoryImpl and
	 * DetailRepositoryCaching only through it. Requesting this binding also constructs the
	 * singleton EpgRepository, FavoriteRepository and PeriodicRecordRepository, if they do not
	 * exist yet.
	 */
	@Provides
	@Singleton
	fun getDetailRepository(apiDetailServices: ApiDetailServices, context: Context, epgIdQueryRepository: EpgIdQueryRepository, config: Config, channelRepository: ChannelRepository, recordedDao: RecordedDao, recentlyWatchedRepository: RecentlyWatchedRepository, tagRepository: TagRepository, countryRepository: CountryRepository, recordedRepository: RecordedRepository, favoriteRepository: FavoriteRepository, periodicRecordRepository: PeriodicRecordRepository, epgRepository: EpgRepository): DetailRepository {
		// The base layer receives RecordedRepository, while the two outer layers are given
		// RecordedDao directly.
		val repository = DetailRepositoryImpl(apiDetailServices, context, epgIdQueryRepository, config, channelRepository, recordedRepository, favoriteRepository, periodicRecordRepository, epgRepository)
		// The caching layer gets the base object as its first argument and only Resources taken
		// from the Context, not the Context itself.
		val caching = DetailRepositoryCaching(repository, recentlyWatchedRepository, recordedDao, favoriteRepository, periodicRecordRepository, context.resources)
		// The caching object is passed in first, which makes this the outermost object and the one
		// every DetailRepository consumer receives.
		return DetailRepositoryStateAdjusting(caching, context, channelRepository, recordedDao, recentlyWatchedRepository, tagRepository, countryRepository, periodicRecordRepository, favoriteRepository)
	}

	@Provides
	@Singleton
	fun getEpgRepository(channelDao: ChannelDao, recordedDao: RecordedDao, context: Context, recentlyWatchedRepository: RecentlyWatchedRepository, apiDetailServices: ApiDetailServices, rxBus: RxBus, epgIdQueryRepository: EpgIdQueryRepository, tagRepository: TagRepository, countryRepository: CountryRepository, epgDaySyncDao: EpgDaySyncDao, config: Config, epgDao: EpgDao): EpgRepository {
		// The base EPG implementation receives neither Config, EpgDaySyncDao nor EpgDao. Those go
		// only to the caching object below.
		val implRepository = EpgRepositoryImpl(channelDao, recordedDao, context, recentlyWatchedRepository, apiDetailServices, rxBus, epgIdQueryRepository, tagRepository, countryRepository)
		// Most of the base's dependencies are passed a second time alongside the base object
		// itself. Only this caching object is bound as EpgRepository.
		return EpgRepositoryCaching(implRepository, channelDao, recordedDao, context, recentlyWatchedRepository, apiDetailServices, rxBus, epgIdQueryRepository, config, tagRepository, countryRepository, epgDaySyncDao, epgDao)
	}

	@Provides
	@Singleton
	fun getDashboardCarouselRepository(dashboardCarouselDao: DashboardCarouselDao, resources: Resources): DashboardCarouselRepository {
		// Takes Resources rather than Context, and relies on a Resources binding defined elsewhere
		// in the graph.
		return DashboardCarouselRepository(dashboardCarouselDao, resources)
	}

	@Provides
	@Singleton
	fun getFavoriteRepository(favoriteDao: FavoriteDao, apiServices: ApiServices, showRepository: ShowRepository, config: Config, rxBus: RxBus, resources: Resources): FavoriteRepository {
		// Because it depends on ShowRepository, the first request for favorites also builds the
		// singleton ShowRepository.
		return FavoriteRepository(favoriteDao, apiServices, showRepository, config, rxBus, resources)
	}

	@Provides
	@Singleton
	fun getShowRepository(apiDetailServices: ApiDetailServices, epgIdQueryRepository: EpgIdQueryRepository, context: Context): ShowRepository {
		// Has no repository dependencies besides EpgIdQueryRepository, and both FavoriteRepository
		// and PeriodicRecordRepository are built on it.
		return ShowRepository(apiDetailServices, epgIdQueryRepository, context)
	}

	@Provides
	@Singleton
	fun getPeriodicRecordRepository(periodicRecordDao: PeriodicRecordDao, apiServices: ApiServices, channelRepository: ChannelRepository, showRepository: ShowRepository, countryRepository: CountryRepository, tagRepository: TagRepository, config: Config, rxBus: RxBus, resources: Resources): PeriodicRecordRepository {
		// Shares the same ShowRepository, RxBus and Config singletons that FavoriteRepository
		// receives.
		return PeriodicRecordRepository(periodicRecordDao, apiServices, channelRepository, showRepository, countryRepository, tagRepository, config, rxBus, resources)
	}

	/**
	 * The recently-watched data is the one singleton cache, whichever type a consumer asks for.
	 */
	@Provides
	fun getRecentlyWatchedRepository(recentlyWatchedCache: RecentlyWatchedCache): RecentlyWatchedRepository {
		// The method is not scoped and just returns the injected object, so the lifetime of every
		// RecentlyWatchedRepository is decided by how RecentlyWatchedCache itself is bound.
		return recentlyWatchedCache
	}
}
