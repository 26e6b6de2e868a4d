/*
 * Room database declaration that lists its entity tables, its schema version and the list-of-int
 * converter. It has one abstract accessor per DAO, and Room generates the implementation for each.
 */
package tv.melnolia.common.data.database

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

import tv.melnolia.common.data.database.converters.ConverterListInt
import tv.melnolia.common.model.entity.*

@Database(
    version = 43,
    exportSchema = true,
    entities = [
        Epg::class,
        Channel::class,
        Country::class,
        GroupCh::class,
        GroupChannel::class,
        Recorded::class,
        Favorite::class,
        PeriodicRecord::class,
        Tip::class,
        DashboardCarousel::class,
        EpgDaySyncInfo::class,
        Tag::class,
        EpgIdQuery::class
    ]
)
/**
 * The converter is declared at database level, so list-of-int fields in any entity or DAO of this
 * database can be stored through it.
 */
@TypeConverters(ConverterListInt::class)
abstract class AppDatabase : RoomDatabase() {
    companion object {
        /**
         * The database name is kept as a constant for the code that builds this database.
         */
        const val NAME = "database"
    }

    // Each accessor returns the Room-generated DAO that is bound to this database instance.
    abstract fun epgDao(): EpgDao
    abstract fun channelDao(): ChannelDao
    abstract fun countryDao(): CountryDao
    abstract fun groupChDao(): GroupChDao
    abstract fun groupChannelDao(): GroupChannelDao
    abstract fun recordedDao(): RecordedDao
    abstract fun favoriteDao(): FavoriteDao
    abstract fun periodicRecordDao(): PeriodicRecordDao
    abstract fun tagDao(): TagDao
    abstract fun epgIdQueryDao(): EpgIdQueryDao
    abstract fun tipDao(): TipDao
    abstract fun dashboardCarouselDao(): DashboardCarouselDao
    abstract fun epgDaySyncDao(): EpgDaySyncDao
}
