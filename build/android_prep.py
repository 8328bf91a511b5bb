#!/usr/bin/env python3
"""Android step of the Maven build (run by antrun in generate-sources).

Unzips each resolved AAR once, puts its classes.jar and libs/*.jar into target/classes (test-only AARs into
target/test-classes), copies its res/ into target/aar/res with the rewrites that Debian's aapt 1 needs,
runs aapt once over the app's res and every AAR's (R.java for the app, its module packages and each AAR
package), and writes Robolectric's test_config.properties. Skips the work when nothing it reads changed.
Usage: android_prep.py <basedir> <module packages, colon-separated>"""
import glob, hashlib, os, re, shutil, subprocess, sys, zipfile

base, modules = sys.argv[1], sys.argv[2]
T = os.path.join(base, "target")
AAR = os.path.join(T, "aar")
MANIFEST = os.path.join(base, "src/main/AndroidManifest.xml")
RES = os.path.join(base, "src/main/res")
ASSETS = os.path.join(base, "src/main/assets")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"


def aars(name):
    p = os.path.join(AAR, name)
    return [x for x in open(p).read().strip().split(os.pathsep) if x.endswith(".aar")] if os.path.exists(p) else []


main_aars = aars("main.txt")
test_aars = [a for a in aars("test.txt") if a not in main_aars]


def digest():
    h = hashlib.sha256()
    for f in [__file__, MANIFEST] + sorted(glob.glob(RES + "/**", recursive=True)) + sorted(glob.glob(ASSETS + "/**", recursive=True)):
        if os.path.isfile(f):
            h.update(f.encode()); h.update(open(f, "rb").read())
    h.update(("|".join(main_aars + test_aars) + modules).encode())
    return h.hexdigest()


stamp = os.path.join(AAR, "inputs.sha256")
now = digest()
if os.path.exists(stamp) and open(stamp).read() == now and os.path.exists(os.path.join(T, "classes/.aar-done")):
    sys.exit(0)


def unzip_jar(jar, dest):
    with zipfile.ZipFile(jar) as z:
        for n in z.namelist():
            if n.endswith(".class") or (n.startswith("META-INF/") and n.endswith(".kotlin_module")):
                z.extract(n, dest)


def explode(a):
    name = os.path.basename(a)[:-4]
    d = os.path.join(AAR, "exploded", name)
    if not os.path.isdir(d):
        with zipfile.ZipFile(a) as z:
            z.extractall(d)
    return name, d


def rewrite_values(text, macros):
    text = re.sub(r"<macro\b[^>]*>.*?</macro>", "", text, flags=re.S)
    text = re.sub(r"<id\s+name=(\"[^\"]+\")\s*/>", r'<item type="id" name=\1/>', text)
    text = re.sub(r"(<attr\s+)format=\"[^\"]*\"\s+(name=\"android:[^\"]+\")", r"\1\2", text)
    text = re.sub(r"(<attr\s+name=\"android:[^\"]+\")\s+format=\"[^\"]*\"", r"\1", text)
    text = re.sub(r"<dimen\s+name=(\"[^\"]+\")>([0-9.]+%)</dimen>", r'<item type="dimen" format="fraction" name=\1>\2</item>', text)
    text = text.replace('name="android:lStar"', 'name="android_lStar"')
    return text


def filter_res(name, src):
    dst = os.path.join(AAR, "res", name)
    shutil.rmtree(dst, ignore_errors=True)
    macros = {}
    for f in glob.glob(src + "/values*/*.xml"):
        for m in re.finditer(r"<macro\s+name=\"([^\"]+)\">(.*?)</macro>", open(f, encoding="utf-8").read(), re.S):
            macros[m.group(1)] = m.group(2).strip()
    for d in sorted(os.listdir(src)):
        m = re.search(r"-v(\d+)$", d)
        if m and int(m.group(1)) > 29:
            continue
        for f in os.listdir(os.path.join(src, d)):
            p = os.path.join(src, d, f)
            os.makedirs(os.path.join(dst, d), exist_ok=True)
            if not f.endswith(".xml"):
                shutil.copy(p, os.path.join(dst, d, f))
                continue
            text = open(p, encoding="utf-8").read()
            text = re.sub(r"@macro/([A-Za-z0-9_.]+)", lambda x: macros[x.group(1)], text)
            if d.startswith("values"):
                text = rewrite_values(text, macros)
            else:
                text = text.replace('"@id/', '"@+id/')
            open(os.path.join(dst, d, f), "w", encoding="utf-8").write(text)
    return dst


packages, res_dirs = set(modules.split(":")), []
for a in main_aars + test_aars:
    name, d = explode(a)
    out = os.path.join(T, "classes" if a in main_aars else "test-classes")
    for jar in [os.path.join(d, "classes.jar")] + glob.glob(d + "/libs/*.jar"):
        if os.path.exists(jar):
            unzip_jar(jar, out)
    mf = os.path.join(d, "AndroidManifest.xml")
    if os.path.exists(mf):
        m = re.search(r"package=\"([^\"]+)\"", open(mf, encoding="utf-8").read())
        if m:
            packages.add(m.group(1))
    if os.path.isdir(os.path.join(d, "res")) and os.listdir(os.path.join(d, "res")):
        res_dirs.append(filter_res(name, os.path.join(d, "res")))

overlay = os.path.join(AAR, "compat-overlay/values")
os.makedirs(overlay, exist_ok=True)
open(os.path.join(overlay, "attrs.xml"), "w").write(
    '<?xml version="1.0" encoding="utf-8"?>\n<resources>\n    <attr name="android_lStar" format="float"/>\n</resources>\n')
app_pkg = re.search(r"package=\"([^\"]+)\"", open(MANIFEST).read()).group(1)
packages.discard(app_pkg)
gen = os.path.join(T, "generated-sources/r")
shutil.rmtree(gen, ignore_errors=True)
os.makedirs(gen)
cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", MANIFEST, "-S", RES]
for r in res_dirs:
    cmd += ["-S", r]
cmd += ["-S", os.path.dirname(overlay)]
if os.path.isdir(ASSETS):
    cmd += ["-A", ASSETS]
cmd += ["-I", FRAMEWORK, "-J", gen, "-F", os.path.join(T, "resources.ap_"), "--extra-packages", ":".join(sorted(packages))]
subprocess.run(cmd, check=True)
cfg = os.path.join(T, "test-classes/com/android/tools")
os.makedirs(cfg, exist_ok=True)
open(os.path.join(cfg, "test_config.properties"), "w").write(
    f"android_resource_apk={T}/resources.ap_\nandroid_merged_manifest={MANIFEST}\n"
    f"android_merged_assets={ASSETS}\nandroid_custom_package={app_pkg}\n")
open(os.path.join(T, "classes/.aar-done"), "w").write("")
open(stamp, "w").write(now)
