/*
 * Builds one Room database for the app and exposes each of its DAOs as a singleton binding, so
 * every injected DAO of a given type comes from the same database instance. Every DAO provider
 * depends on provideAppDatabase, so the database is built on the first injection that needs any
 * DAO.
 */
package tv.melnolia.android.di

import android.content.Context
import androidx.room.Room
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import tv.melnolia.common.data.database.AppDatabase
import tv.melnolia.common.data.database.ChannelDao
import tv.melnolia.common.data.database.CountryDao
import tv.melnolia.common.data.database.DashboardCarouselDao
import tv.melnolia.common.data.database.EpgDao
import tv.melnolia.common.data.database.EpgDaySyncDao
import tv.melnolia.common.data.database.EpgIdQueryDao
import tv.melnolia.common.data.database.FavoriteDao
import tv.melnolia.common.data.database.GroupChDao
import tv.melnolia.common.data.database.GroupChannelDao
import tv.melnolia.common.data.database.PeriodicRecordDao
import tv.melnolia.common.data.database.RecordedDao
import tv.melnolia.common.data.database.TagDao
import tv.melnolia.common.data.database.TipDao

@Module
class DatabaseModule {

    /**
     * The Context is the application from AppModule, so the database holds no Activity. The file
     * is named "database", and fallbackToDestructiveMigration makes Room drop and recreate all
     * tables when the schema version changes without a matching migration, so stored rows are lost
     * instead of the app crashing.
     */
    @Provides
    @Singleton
    fun provideAppDatabase(application: Context): AppDatabase =
            Room.databaseBuilder(application, AppDatabase::class.java, "database")
                    .fallbackToDestructiveMigration()
                    .build()

    @Provides
    @Singleton
    fun provideChannelDao(database: AppDatabase): ChannelDao {
        return database.channelDao()
    }

    @Provides
    @Singleton
    fun provideRecordedDao(database: AppDatabase): RecordedDao {
        return database.recordedDao()
    }

    /**
     * Dagger matches providers by return type, not method name, so this supplies TagDao.
     */
    @Provides
    @Singleton
    fun provideGenreDao(database: AppDatabase): TagDao {
        return database.tagDao()
    }

    @Provides
    @Singleton
    fun provideTipDao(database: AppDatabase): TipDao {
        return database.tipDao()
    }

    @Provides
    @Singleton
    fun provideGroupChDao(database: AppDatabase): GroupChDao {
        return database.groupChDao()
    }

    @Provides
    @Singleton
    fun provideGroupChannelDao(database: AppDatabase): GroupChannelDao {
        return database.groupChannelDao()
    }

    @Provides
    @Singleton
    fun provideEpgIdQuery(database: AppDatabase): EpgIdQueryDao {
        return database.epgIdQueryDao()
    }

    @Provides
    @Singleton
    fun provideCountyDao(database: AppDatabase): CountryDao {
        return database.countryDao()
    }

    @Provides
    @Singleton
    fun provideEpgDaySyncDao(database: AppDatabase): EpgDaySyncDao {
        return database.epgDaySyncDao()
    }

    @Provides
    @Singleton
    fun provideEpgDao(database: AppDatabase): EpgDao {
        return database.epgDao()
    }

    @Provides
    @Singleton
    fun provideDashboardCarouselDao(database: AppDatabase): DashboardCarouselDao {
        return database.dashboardCarouselDao()
    }

    @Provides
    @Singleton
    fun provideFavoriteDao(database: AppDatabase): FavoriteDao {
        return database.favoriteDao()
    }

    @Provides
    @Singleton
    fun providePeriodicRecordDao(database: AppDatabase): PeriodicRecordDao {
        return database.periodicRecordDao()
    }
}
