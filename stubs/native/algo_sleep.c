/*
 * Stand-in for the vendor's native algorithm library libalgoSleep_251226.so, which
 * com.pelmenex.app.nativeinvoke.NativeInvoker loads. It implements the native methods the app
 * calls, with plain textbook methods written for this stand-in (not the vendor's algorithms):
 *   calculateAFByRRI / calculateAFByRRIForJson  atrial fibrillation screening from RR intervals
 *   calculateMattressSleepFileWithJson          sleep stages from two days of mattress samples
 *   GetSpo2ForListJson                           SpO2 score and OSAHS risk from per-second SpO2
 *   calculateGPSinit / calculateGPS              drops GPS fixes that jump implausibly far
 * Built by the Maven build (pom.xml) with the machine's gcc and the JDK's JNI headers.
 */
#include <jni.h>
#include <math.h>
#include <stdarg.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <time.h>

#define REVISED "stand-in 1"

/* ---------- helpers ---------- */

static double *get_doubles(JNIEnv *env, jdoubleArray array, jsize *len) {
    *len = array ? (*env)->GetArrayLength(env, array) : 0;
    double *out = malloc(sizeof(double) * (*len > 0 ? *len : 1));
    if (*len > 0) {
        (*env)->GetDoubleArrayRegion(env, array, 0, *len, out);
    }
    return out;
}

/* A growable string buffer for the JSON results. */
typedef struct {
    char *s;
    size_t len, cap;
} buf_t;

static void bprintf(buf_t *b, const char *fmt, ...) __attribute__((format(printf, 2, 3)));

static void bprintf(buf_t *b, const char *fmt, ...) {
    va_list ap;
    for (;;) {
        va_start(ap, fmt);
        int n = vsnprintf(b->s + b->len, b->cap - b->len, fmt, ap);
        va_end(ap);
        if (n >= 0 && (size_t) n < b->cap - b->len) {
            b->len += n;
            return;
        }
        b->cap = b->cap * 2 + (n > 0 ? n : 64);
        b->s = realloc(b->s, b->cap);
    }
}

static jstring take_string(JNIEnv *env, buf_t *b) {
    jstring result = (*env)->NewStringUTF(env, b->s);
    free(b->s);
    return result;
}

static buf_t new_buf(void) {
    buf_t b = {malloc(256), 0, 256};
    b.s[0] = 0;
    return b;
}

/* ---------- atrial fibrillation from RR intervals ----------
 * RR intervals in milliseconds (values outside 250..2500 ms are dropped). The series is looked at
 * in windows of AF_WINDOW intervals. A window is irregular when its RMSSD, relative to its mean RR,
 * is above 0.1 and more than 40% of successive differences exceed 50 ms; it looks like AF when,
 * in addition, its RR intervals show no repeating pattern (sample entropy of the rounded
 * differences is high: more than 70% of difference pairs are distinct). */

#define AF_WINDOW 32
#define AF_STEP 16

typedef struct {
    int type;       /* 0 too little data, 1 regular rhythm, 2 suspected AF, 3 other irregular rhythm */
    int first_af;   /* index into the input of the first AF window, or -1 */
    int valid;
    double mean_rr, rmssd, irregular_ratio;
} af_result_t;

static int window_kind(const double *rr, int n) {
    double mean = 0, sq = 0;
    int big = 0;
    for (int i = 0; i < n; i++) mean += rr[i];
    mean /= n;
    for (int i = 1; i < n; i++) {
        double d = rr[i] - rr[i - 1];
        sq += d * d;
        if (fabs(d) > 50) big++;
    }
    double nrmssd = sqrt(sq / (n - 1)) / mean;
    double pnn50 = (double) big / (n - 1);
    if (nrmssd <= 0.1 || pnn50 <= 0.4) return 1;
    int distinct = 0;
    for (int i = 1; i < n - 1; i++) {
        int a = (int) lround((rr[i] - rr[i - 1]) / 20.0), b2 = (int) lround((rr[i + 1] - rr[i]) / 20.0);
        int seen = 0;
        for (int j = 1; j < i && !seen; j++) {
            int c = (int) lround((rr[j] - rr[j - 1]) / 20.0), d = (int) lround((rr[j + 1] - rr[j]) / 20.0);
            seen = (a == c && b2 == d);
        }
        if (!seen) distinct++;
    }
    return (double) distinct / (n - 2) > 0.7 ? 2 : 3;
}

static af_result_t analyse_af(const double *input, int len) {
    af_result_t r = {0, -1, 0, 0, 0, 0};
    double *rr = malloc(sizeof(double) * (len > 0 ? len : 1));
    int *origin = malloc(sizeof(int) * (len > 0 ? len : 1));
    for (int i = 0; i < len; i++) {
        if (input[i] >= 250 && input[i] <= 2500) {
            origin[r.valid] = i;
            rr[r.valid++] = input[i];
        }
    }
    if (r.valid >= AF_WINDOW) {
        double sq = 0;
        int big = 0, irregular = 0, windows = 0;
        for (int i = 0; i < r.valid; i++) r.mean_rr += rr[i];
        r.mean_rr /= r.valid;
        for (int i = 1; i < r.valid; i++) {
            double d = rr[i] - rr[i - 1];
            sq += d * d;
            if (fabs(d) > 50) big++;
        }
        r.rmssd = sqrt(sq / (r.valid - 1));
        r.irregular_ratio = (double) big / (r.valid - 1);
        r.type = 1;
        for (int start = 0; start + AF_WINDOW <= r.valid; start += AF_STEP, windows++) {
            int kind = window_kind(rr + start, AF_WINDOW);
            if (kind == 2 && r.first_af < 0) r.first_af = origin[start];
            if (kind != 1) irregular++;
        }
        if (r.first_af >= 0) r.type = 2;
        else if (irregular * 2 > windows) r.type = 3;
    }
    free(rr);
    free(origin);
    return r;
}

JNIEXPORT jint JNICALL
Java_com_pelmenex_app_nativeinvoke_NativeInvoker_calculateAFByRRI(JNIEnv *env, jobject self, jdoubleArray data) {
    jsize len;
    double *rr = get_doubles(env, data, &len);
    af_result_t r = analyse_af(rr, len);
    free(rr);
    return r.first_af;
}

JNIEXPORT jstring JNICALL
Java_com_pelmenex_app_nativeinvoke_NativeInvoker_calculateAFByRRIForJson(JNIEnv *env, jobject self, jdoubleArray data) {
    jsize len;
    double *rr = get_doubles(env, data, &len);
    af_result_t r = analyse_af(rr, len);
    free(rr);
    buf_t b = new_buf();
    bprintf(&b, "{\"Revised\":\"%s\",\"AF_Result\":{\"Type\":%d,\"Start_Index\":%d,\"RRI_Count\":%d,"
                "\"Mean_RR\":%.1f,\"RMSSD\":%.1f,\"Irregular_Ratio\":%.3f}}",
            REVISED, r.type, r.first_af, r.valid, r.mean_rr, r.rmssd, r.irregular_ratio);
    return take_string(env, &b);
}

/* ---------- SpO2 score and OSAHS risk ----------
 * One SpO2 value per second (values outside 50..100 are gaps). A desaturation is a fall of at
 * least 3 points below the mean of the previous 120 valid seconds that lasts at least 10 s; the
 * oxygen desaturation index (ODI) is desaturations per hour. OSAHS risk: 0 below 5/h, 1 below
 * 15/h, 2 below 30/h, 3 from 30/h. The score starts at 100 and loses 5 per point the mean is
 * below 95, the percentage of time below 90, and 1 per ODI event per hour (0..100). */

JNIEXPORT jstring JNICALL
Java_com_pelmenex_app_nativeinvoke_NativeInvoker_GetSpo2ForListJson(JNIEnv *env, jobject self, jdoubleArray featureIn) {
    jsize len;
    double *in = get_doubles(env, featureIn, &len);
    double *v = malloc(sizeof(double) * (len > 0 ? len : 1));
    int n = 0;
    for (int i = 0; i < len; i++) {
        if (in[i] >= 50 && in[i] <= 100) v[n++] = in[i];
    }
    free(in);
    buf_t b = new_buf();
    if (n == 0) {
        bprintf(&b, "{\"Revised\":\"%s\",\"result\":null}", REVISED);
        free(v);
        return take_string(env, &b);
    }
    double sum = 0, window = 0, minv = 100;
    int below90 = 0, events = 0, run = 0;
    for (int i = 0; i < n; i++) {
        sum += v[i];
        if (v[i] < 90) below90++;
        if (v[i] < minv) minv = v[i];
        if (i >= 120) {
            double baseline = window / 120;
            if (v[i] <= baseline - 3) {
                if (++run == 10) events++;
            } else {
                run = 0;
            }
            window -= v[i - 120];
        }
        window += v[i];
    }
    double mean = sum / n;
    double hours = n / 3600.0;
    double odi = events / (hours > 0 ? hours : 1);
    int risk = odi < 5 ? 0 : odi < 15 ? 1 : odi < 30 ? 2 : 3;
    double score = 100 - (mean < 95 ? (95 - mean) * 5 : 0) - 100.0 * below90 / n - odi;
    if (score < 0) score = 0;
    bprintf(&b, "{\"Revised\":\"%s\",\"result\":{\"Osahs_risk\":%d,\"Spo2_score\":%d,\"Odi\":%.1f,"
                "\"Mean\":%.1f,\"Min\":%.0f}}",
            REVISED, risk, (int) lround(score), odi, mean, minv);
    free(v);
    return take_string(env, &b);
}

/* ---------- GPS jump filter ----------
 * calculateGPSinit(type) starts a track; calculateGPS(lon, lat, alt) returns 1 when the fix is
 * kept and 0 when it lies farther from the last kept fix than the track type allows between two
 * fixes (type 0 walking 50 m, 1 running 100 m, 2 cycling 200 m, other 500 m) or is not a valid
 * coordinate. */

static double gps_last_lon, gps_last_lat;
static int gps_has_last, gps_type;

JNIEXPORT void JNICALL
Java_com_pelmenex_app_nativeinvoke_NativeInvoker_calculateGPSinit(JNIEnv *env, jobject self, jint type) {
    gps_type = type;
    gps_has_last = 0;
}

JNIEXPORT jint JNICALL
Java_com_pelmenex_app_nativeinvoke_NativeInvoker_calculateGPS(JNIEnv *env, jobject self, jdouble lon, jdouble lat, jdouble alt) {
    if (fabs(lat) > 90 || fabs(lon) > 180 || (lat == 0 && lon == 0)) return 0;
    if (gps_has_last) {
        double p1 = gps_last_lat * M_PI / 180, p2 = lat * M_PI / 180;
        double dp = p2 - p1, dl = (lon - gps_last_lon) * M_PI / 180;
        double a = sin(dp / 2) * sin(dp / 2) + cos(p1) * cos(p2) * sin(dl / 2) * sin(dl / 2);
        double meters = 6371000.0 * 2 * atan2(sqrt(a), sqrt(1 - a));
        double limit = gps_type == 0 ? 50 : gps_type == 1 ? 100 : gps_type == 2 ? 200 : 500;
        if (meters > limit) return 0;
    }
    gps_last_lon = lon;
    gps_last_lat = lat;
    gps_has_last = 1;
    return 1;
}

/* ---------- mattress sleep ----------
 * Each file is the app's JSON array of samples {"t":[hour,minute,second],"s":{"b":in bed,
 * "h":heart rate,"r":breath rate,"s":SDNN,"p":pNN50,"t":stress,"m":motion}}; 255 means no value.
 * The night runs from 18:00 of the previous day's file to 12:00 of the target day's file. Samples
 * with b = 0 or 255 are out of bed. In bed, a sample is awake (6) when its motion is above twice
 * the night's mean motion plus one, deep (3) when it is still (motion at most half the mean) and
 * its heart rate is below 95% of the night's mean, eye movement (7) when its heart rate is above
 * 105% of the mean without much motion, and light (4) otherwise. Runs of one stage make the
 * sections; awake runs at the start and end are cut off. */

typedef struct {
    long t;          /* seconds since the previous day's midnight */
    int b, h, r, m;
    int stage;
} sample_t;

typedef struct {
    sample_t *v;
    int n, cap;
} samples_t;

static char *read_file(const char *path) {
    FILE *f = fopen(path, "rb");
    if (!f) return NULL;
    fseek(f, 0, SEEK_END);
    long size = ftell(f);
    fseek(f, 0, SEEK_SET);
    char *s = malloc(size + 1);
    size_t got = fread(s, 1, size, f);
    s[got] = 0;
    fclose(f);
    return s;
}

/* Reads the samples of one file; day 0 is the previous day, day 1 the target day. */
static void parse_mattress(const char *json, int day, samples_t *out) {
    const char *p = json;
    int depth = 0;
    sample_t cur;
    int have_t = 0;
    memset(&cur, 0, sizeof cur);
    cur.b = cur.h = cur.r = cur.m = 255;
    while (p && *p) {
        char c = *p;
        if (c == '{' || c == '[') {
            depth++;
            p++;
        } else if (c == '}' || c == ']') {
            depth--;
            if (depth == 1 && c == '}') {
                if (have_t) {
                    if (out->n == out->cap) {
                        out->cap = out->cap * 2 + 64;
                        out->v = realloc(out->v, sizeof(sample_t) * out->cap);
                    }
                    out->v[out->n++] = cur;
                }
                memset(&cur, 0, sizeof cur);
                cur.b = cur.h = cur.r = cur.m = 255;
                have_t = 0;
            }
            p++;
        } else if (c == '"') {
            char key = p[1];
            const char *end = strchr(p + 1, '"');
            if (!end) break;
            p = end + 1;
            while (*p == ' ' || *p == ':') p++;
            if (depth == 2 && key == 't' && *p == '[') {
                int hh = 0, mm = 0, ss = 0;
                if (sscanf(p, "[%d,%d,%d]", &hh, &mm, &ss) == 3) {
                    cur.t = day * 86400L + hh * 3600L + mm * 60L + ss;
                    have_t = 1;
                }
            } else if (depth == 3) {
                int value = (int) strtol(p, NULL, 10);
                switch (key) {
                    case 'b': cur.b = value; break;
                    case 'h': cur.h = value; break;
                    case 'r': cur.r = value; break;
                    case 'm': cur.m = value; break;
                    default: break;
                }
            }
        } else {
            p++;
        }
    }
}

static int cmp_sample(const void *a, const void *b) {
    long d = ((const sample_t *) a)->t - ((const sample_t *) b)->t;
    return d < 0 ? -1 : d > 0;
}

/* Target date from text such as "2026-12-15" or "20261215". */
static int parse_date(const char *s, int *y, int *mo, int *d) {
    int n[3] = {0, 0, 0}, k = 0, digits = 0;
    long all = 0;
    for (const char *p = s; *p && k < 3; p++) {
        if (*p >= '0' && *p <= '9') {
            n[k] = n[k] * 10 + (*p - '0');
            all = all * 10 + (*p - '0');
            digits++;
        } else if (digits > 0 && n[k] > 0) {
            k++;
        }
    }
    if (k < 2 && digits == 8) {
        *y = (int) (all / 10000);
        *mo = (int) (all / 100 % 100);
        *d = (int) (all % 100);
        return 1;
    }
    *y = n[0];
    *mo = n[1];
    *d = n[2];
    return *y > 0 && *mo > 0 && *d > 0;
}

static void print_time(buf_t *b, const char *name, int y, int mo, int d, long t) {
    struct tm tm;
    memset(&tm, 0, sizeof tm);
    tm.tm_year = y - 1900;
    tm.tm_mon = mo - 1;
    tm.tm_mday = d - 1 + (int) (t / 86400);
    tm.tm_hour = 12;
    time_t when = timegm(&tm);
    gmtime_r(&when, &tm);
    long s = t % 86400;
    bprintf(b, "\"%s\":{\"Year\":%d,\"Month\":%d,\"Day\":%d,\"Hour\":%ld,\"Minute\":%ld,\"Second\":%ld}",
            name, tm.tm_year + 1900, tm.tm_mon + 1, tm.tm_mday, s / 3600, s / 60 % 60, s % 60);
}

static const char *stage_name(int stage) {
    switch (stage) {
        case 3: return "Deep Sleep";
        case 4: return "Light Sleep";
        case 7: return "Eye Movement";
        default: return "Awake";
    }
}

JNIEXPORT jstring JNICALL
Java_com_pelmenex_app_nativeinvoke_NativeInvoker_calculateMattressSleepFileWithJson(
        JNIEnv *env, jobject self, jstring validResultFileName, jstring dayTimeConfigureFileName, jstring psg,
        jint type, jdoubleArray longAngle, jdoubleArray shortAngle) {
    const char *previous_path = (*env)->GetStringUTFChars(env, validResultFileName, NULL);
    const char *target_path = (*env)->GetStringUTFChars(env, dayTimeConfigureFileName, NULL);
    const char *date_text = (*env)->GetStringUTFChars(env, psg, NULL);
    int rri_len = (longAngle ? (*env)->GetArrayLength(env, longAngle) : 0)
                  + (shortAngle ? (*env)->GetArrayLength(env, shortAngle) : 0);
    samples_t all = {NULL, 0, 0};
    char *text = read_file(previous_path);
    if (text) {
        parse_mattress(text, 0, &all);
        free(text);
    }
    text = read_file(target_path);
    if (text) {
        parse_mattress(text, 1, &all);
        free(text);
    }
    int y, mo, d;
    int date_ok = parse_date(date_text, &y, &mo, &d);
    (*env)->ReleaseStringUTFChars(env, validResultFileName, previous_path);
    (*env)->ReleaseStringUTFChars(env, dayTimeConfigureFileName, target_path);
    (*env)->ReleaseStringUTFChars(env, psg, date_text);

    /* keep the night's in-bed samples */
    int n = 0;
    for (int i = 0; i < all.n; i++) {
        sample_t s = all.v[i];
        if (s.t >= 18 * 3600L && s.t < 86400L + 12 * 3600L && s.b != 0 && s.b != 255) all.v[n++] = s;
    }
    qsort(all.v, n, sizeof(sample_t), cmp_sample);

    buf_t b = new_buf();
    if (!date_ok || n < 2) {
        bprintf(&b, "{\"Revised\":\"%s\",\"Error\":{\"Type\":1,\"Information\":\"%s\",\"RriLen\":%d,"
                    "\"RriDayTime\":0},\"Sleep_Result\":null,\"Turn_Times\":0}",
                REVISED, date_ok ? "no in-bed mattress data for the night" : "bad date", rri_len);
        free(all.v);
        return take_string(env, &b);
    }

    double mean_m = 0, mean_h = 0;
    int hn = 0;
    for (int i = 0; i < n; i++) {
        mean_m += all.v[i].m == 255 ? 0 : all.v[i].m;
        if (all.v[i].h != 255 && all.v[i].h > 0) {
            mean_h += all.v[i].h;
            hn++;
        }
    }
    mean_m /= n;
    mean_h = hn ? mean_h / hn : 0;
    int turns = 0;
    for (int i = 0; i < n; i++) {
        sample_t *s = &all.v[i];
        int m = s->m == 255 ? 0 : s->m;
        int has_h = s->h != 255 && s->h > 0;
        if (m > 2 * mean_m + 1) s->stage = 6;
        else if (m <= mean_m / 2 && has_h && s->h < 0.95 * mean_h) s->stage = 3;
        else if (m <= mean_m && has_h && s->h > 1.05 * mean_h) s->stage = 7;
        else s->stage = 4;
        if (s->stage == 6 && (i == 0 || all.v[i - 1].stage != 6)) turns++;
    }
    int first = 0, last = n - 1;
    while (first < n && all.v[first].stage == 6) first++;
    while (last > first && all.v[last].stage == 6) last--;
    if (first >= last) {
        bprintf(&b, "{\"Revised\":\"%s\",\"Error\":{\"Type\":2,\"Information\":\"no sleep found\",\"RriLen\":%d,"
                    "\"RriDayTime\":0},\"Sleep_Result\":null,\"Turn_Times\":%d}",
                REVISED, rri_len, turns);
        free(all.v);
        return take_string(env, &b);
    }

    double r_sum = 0, r_max = 0, r_min = 1e9, h_sum = 0;
    int r_n = 0, h_n = 0;
    for (int i = first; i <= last; i++) {
        if (all.v[i].r != 255 && all.v[i].r > 0) {
            r_sum += all.v[i].r;
            r_n++;
            if (all.v[i].r > r_max) r_max = all.v[i].r;
            if (all.v[i].r < r_min) r_min = all.v[i].r;
        }
        if (all.v[i].h != 255 && all.v[i].h > 0) {
            h_sum += all.v[i].h;
            h_n++;
        }
    }
    bprintf(&b, "{\"Revised\":\"%s\",\"Error\":{\"Type\":0,\"Information\":\"\",\"RriLen\":%d,\"RriDayTime\":0},"
                "\"Turn_Times\":%d,\"Sleep_Result\":{\"Complete_Flag\":1,",
            REVISED, rri_len, turns);
    print_time(&b, "In_Sleep_Time", y, mo, d, all.v[first].t);
    bprintf(&b, ",");
    print_time(&b, "Out_Sleep_Time", y, mo, d, all.v[last].t);
    bprintf(&b, ",\"Respiratory_Rate\":{\"Respiratory_Rate_Av\":%.1f,\"Respiratory_Rate_Max\":%.1f,"
                "\"Respiratory_Rate_Min\":%.1f},\"Sleep_HR\":%d,\"Sleep_Section\":[",
            r_n ? r_sum / r_n : 0, r_max, r_n ? r_min : 0, h_n ? (int) lround(h_sum / h_n) : 0);
    int serial = 0;
    for (int i = first; i < last;) {
        int j = i;
        while (j < last && all.v[j].stage == all.v[i].stage) j++;
        bprintf(&b, "%s{\"Serial_Number\":%d,", serial ? "," : "", serial + 1);
        print_time(&b, "Start_Time", y, mo, d, all.v[i].t);
        bprintf(&b, ",");
        print_time(&b, "Stop_Time", y, mo, d, all.v[j].t);
        bprintf(&b, ",\"Type\":%d,\"Type_Info\":\"%s\"}", all.v[i].stage, stage_name(all.v[i].stage));
        serial++;
        i = j;
    }
    bprintf(&b, "]}}");
    free(all.v);
    return take_string(env, &b);
}
