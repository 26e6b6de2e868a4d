/*
 * Stand-in data set for StandInServer (the stand-in for the app's API, cache, peoplemeter, ad and
 * stream servers); it is not the product's data. Built in code: four channels in two groups (group
 * 2 holds the radio channel, which is how the app's sync tells radio), tags, countries, shows (one
 * of them a series) and a repeating schedule that yields broadcasts for today and the DAYS days
 * on either side. Times are epoch seconds; days follow the server's time zone.
 */
package tv.melnolia.standin;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;

final class StandInData {

    record Tag(int id, String en, String cs, boolean dashboard) {}

    record Country(int id, String en, String cs) {}

    /** kind: 'S' series (episodes), 'P' periodical (same show every day), 'O' one-time (film, documentary). */
    record Show(long id, String name, String desc, List<Integer> tags, List<Integer> countries, int rating,
                String year, int length, String directors, String actors, char kind) {}

    record Channel(long id, String name, int epg, long group, int catchupHours, boolean locked) {}

    /** One broadcast; season and episode are set for series only. */
    record Bcast(long id, int epg, long start, long end, Show show, Integer season, Integer episode) {}

    static final ZoneId ZONE = ZoneId.systemDefault();
    static final int DAYS = 7;

    static final String USER = "demo", PASSWORD = "demo1234", PAIRING_CODE = "123456", PIN = "1234";
    static final int SUBSCRIBER_ID = 1001;

    static final List<Tag> TAGS = List.of(
            new Tag(1, "News", "Zprávy", true), new Tag(2, "Film", "Film", true),
            new Tag(3, "Series", "Seriál", true), new Tag(4, "Documentary", "Dokument", true),
            new Tag(5, "Sport", "Sport", true), new Tag(6, "Kids", "Pro děti", false),
            new Tag(7, "Music", "Hudba", false), new Tag(8, "Comedy", "Komedie", true));

    static final List<Country> COUNTRIES = List.of(
            new Country(1, "Czechia", "Česko"), new Country(2, "United States", "USA"),
            new Country(3, "United Kingdom", "Velká Británie"), new Country(4, "France", "Francie"),
            new Country(5, "Germany", "Německo"));

    static final List<Show> SHOWS = List.of(
            new Show(1001, "Zprávy Melnolia", "Daily news from home and abroad.", List.of(1), List.of(1), 62, null, 30, null, null, 'P'),
            new Show(1002, "Počasí", "The weather forecast for the next days.", List.of(1), List.of(1), 55, null, 30, null, null, 'P'),
            new Show(1003, "Lesní příběhy", "Animated tales of the animals of an old forest.", List.of(3, 6), List.of(1), 81, "2021", 25, "Jana Nováková", "Petr Král, Eva Malá", 'S'),
            new Show(1004, "Café Noir", "A waiter in a Paris café is drawn into a quiet crime story.", List.of(2), List.of(4), 77, "2016", 105, "Luc Moreau", "Anne Petit, Marc Blanc", 'O'),
            new Show(1005, "The Long Road", "Two brothers drive across the country to bury their father.", List.of(2), List.of(2), 84, "2019", 118, "Sam Carter", "John Reed, Mike Hale", 'O'),
            new Show(1006, "Northern Lights", "A documentary on the aurora and the people who chase it.", List.of(4), List.of(3), 88, "2018", 52, "Emma Hill", null, 'O'),
            new Show(1007, "Goal! Weekly", "Goals and stories of the football week.", List.of(5), List.of(5), 58, null, 55, null, null, 'P'),
            new Show(1008, "Laugh Track", "A sitcom about a small radio station.", List.of(8, 3), List.of(2), 69, "2015", 25, "Kate Moss", "Tom Ray, Lisa Fox", 'P'),
            new Show(1009, "Morning Melodies", "Music to wake up to.", List.of(7), List.of(1), 64, null, 120, null, null, 'P'),
            new Show(1010, "Jazz Night", "Jazz records old and new.", List.of(7), List.of(2), 79, null, 90, null, null, 'P'),
            new Show(1011, "Zprávy z rádia", "Short radio news.", List.of(1), List.of(1), 50, null, 30, null, null, 'P'),
            new Show(1012, "Paris Nights", "A comedy of errors over one night in Paris.", List.of(2, 8), List.of(4), 71, "2012", 92, "Luc Moreau", "Claire Roy", 'O'),
            new Show(1013, "Mountain Rescue", "A rescue team is caught in a storm high in the Alps.", List.of(2), List.of(5), 66, "2020", 110, "Karl Weber", "Jonas Berg, Mia Lang", 'O'));

    static final List<Channel> CHANNELS = List.of(
            new Channel(101, "Melnolia One", 1, 1, 168, false),
            new Channel(102, "Melnolia Kino", 2, 1, 168, true),
            new Channel(103, "Melnolia Sport", 3, 1, 168, false),
            new Channel(201, "Radio Melnolia", 4, 2, 24, false));

    static final String[] GROUP_NAMES = {null, "TV", "Radio"};

    /** Per EPG id, a pattern of {show id, minutes} repeated until the day is full; show id 0 = the film of the slot. */
    private static final int[][][] PATTERNS = {
            {},
            {{1001, 30}, {1002, 30}, {1003, 60}, {1006, 60}, {1008, 30}, {1007, 60}, {1003, 60}, {1001, 30}},
            {{0, 120}, {1008, 30}, {1001, 30}, {0, 120}, {1006, 60}, {0, 120}},
            {{1007, 60}, {1001, 30}, {1006, 60}, {1007, 60}, {1002, 30}},
            {{1009, 120}, {1011, 30}, {1010, 90}}};
    private static final long[] FILMS = {1004, 1005, 1012, 1013};
    static final String[] EPISODES = {"The Old Oak", "Rain", "The Fox's Den", "Lost Acorns", "First Snow",
            "The Owl Wakes", "River Crossing", "Mushroom Day", "The Storm", "Spring Again"};

    private StandInData() {}

    static Show show(long id) {
        for (Show s : SHOWS) if (s.id() == id) return s;
        return null;
    }

    static Tag tag(long id) {
        for (Tag t : TAGS) if (t.id() == id) return t;
        return null;
    }

    static Channel channel(long id) {
        for (Channel c : CHANNELS) if (c.id() == id) return c;
        return null;
    }

    static Channel channelByEpg(long epg) {
        for (Channel c : CHANNELS) if (c.epg() == epg) return c;
        return null;
    }

    static long today() {
        return LocalDate.now(ZONE).toEpochDay();
    }

    static long dayOf(long seconds) {
        return Instant.ofEpochSecond(seconds).atZone(ZONE).toLocalDate().toEpochDay();
    }

    private static long dayStart(long epochDay) {
        return LocalDate.ofEpochDay(epochDay).atStartOfDay(ZONE).toEpochSecond();
    }

    /** The broadcasts of one EPG id on one day; empty outside today ± DAYS. Id = day*1000 + epg*100 + slot. */
    static List<Bcast> day(long epg, long epochDay) {
        List<Bcast> out = new ArrayList<>();
        if (epg < 1 || epg >= PATTERNS.length || Math.abs(epochDay - today()) > DAYS) return out;
        long t = dayStart(epochDay), end = dayStart(epochDay + 1);
        int[][] p = PATTERNS[(int) epg];
        int films = 0, airings = 0;
        for (int slot = 0; t < end && slot < 100; slot++) {
            int[] e = p[slot % p.length];
            Show s = show(e[0] == 0 ? FILMS[Math.floorMod(epochDay + films++, FILMS.length)] : e[0]);
            Integer season = null, episode = null;
            if (s.kind() == 'S') {
                // Each episode airs twice per pattern round, four rounds a day; 4 seasons of 10 episodes repeat,
                // so some have not aired within the last DAYS days.
                int n = Math.floorMod(epochDay * 4 + airings++ / 2, 40);
                season = n / 10 + 1;
                episode = n % 10 + 1;
            }
            long stop = Math.min(t + e[1] * 60L, end);
            out.add(new Bcast(epochDay * 1000 + epg * 100 + slot, (int) epg, t, stop, s, season, episode));
            t = stop;
        }
        return out;
    }

    static Bcast byId(long id) {
        if (id <= 0) return null;
        List<Bcast> list = day((id % 1000) / 100, id / 1000);
        int slot = (int) (id % 100);
        return slot < list.size() ? list.get(slot) : null;
    }

    /** Broadcasts of one EPG id that overlap [from, to). */
    static List<Bcast> range(long epg, long from, long to) {
        List<Bcast> out = new ArrayList<>();
        long first = Math.max(dayOf(from), today() - DAYS), last = Math.min(dayOf(to), today() + DAYS);
        for (long d = first; d <= last; d++)
            for (Bcast b : day(epg, d)) if (b.start() < to && b.end() > from) out.add(b);
        return out;
    }
}
