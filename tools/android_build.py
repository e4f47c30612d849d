#!/usr/bin/env python3
"""The Android part of the Maven build (called by exec-maven-plugin in generate-sources).

1. Stages src/main/java into target/staged-sources, for both kotlinc and javac, leaving out the two
   decompiled library R classes that step 3 writes.
2. Unpacks every AAR that maven-dependency-plugin copied to target/aars: classes.jar and libs/*.jar
   into target/classes (androidx.test's into target/test-classes), res/ into target/aar-res with the
   rewrites that Debian's aapt v1 needs.
3. Runs aapt over src/main/res and the libraries' res: the app's R.java, one R.java per library
   package (its own symbols, with the app's ids), and the resource APK target/app-resources.ap_.
4. Writes com/android/tools/test_config.properties for Robolectric.
"""
import glob, os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.abspath(sys.argv[1])
TARGET = os.path.join(ROOT, "target")
SRC = os.path.join(ROOT, "src/main/java")
STAGED = os.path.join(TARGET, "staged-sources")
GEN = os.path.join(TARGET, "generated-sources/r")
CLASSES = os.path.join(TARGET, "classes")
TEST_CLASSES = os.path.join(TARGET, "test-classes")
AAR_RES = os.path.join(TARGET, "aar-res")
MANIFEST = os.path.join(ROOT, "src/main/AndroidManifest.xml")
APK = os.path.join(TARGET, "app-resources.ap_")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
# Decompiled copies of library R classes; the build writes these two itself.
NOT_BUILT = {"androidx/recyclerview/R.java", "androidx/lifecycle/runtime/R.java"}


def stage_sources():
    shutil.rmtree(STAGED, ignore_errors=True)
    for path in glob.glob(os.path.join(SRC, "**"), recursive=True):
        rel = os.path.relpath(path, SRC)
        if not os.path.isfile(path) or rel in NOT_BUILT:
            continue
        os.makedirs(os.path.dirname(os.path.join(STAGED, rel)), exist_ok=True)
        shutil.copy2(os.path.join(SRC, rel), os.path.join(STAGED, rel))


def extract_jar(jar, dest):
    with zipfile.ZipFile(jar) as z:
        for name in z.namelist():
            if name.endswith("/") or (name.startswith("META-INF/") and not name.endswith(".kotlin_module")):
                continue
            out = os.path.join(dest, name)
            os.makedirs(os.path.dirname(out), exist_ok=True)
            with open(out, "wb") as f:
                f.write(z.read(name))


def rewrite_values(text):
    text = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id\s+name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'(<attr\s+name="android:[^"]+")\s+format="[^"]*"', r'\1', text)
    text = re.sub(r'<attr\s+format="[^"]*"\s+(name="android:[^"]+")', r'<attr \1', text)
    text = re.sub(r'<attr\s+name="android:lStar"\s*/>', '<attr name="android_lStar" format="float"/>', text)
    text = re.sub(r'<dimen\s+name="([^"]+)">([^<]*%)</dimen>', r'<item type="dimen" name="\1">\2</item>', text)
    return text


def copy_res(name, res_dir):
    """Copies one AAR's res/ with the rewrites aapt v1 needs; returns the copy, or None if empty."""
    files = {}
    for folder in os.listdir(res_dir):
        m = re.search(r"-v(\d+)$", folder)
        if m and int(m.group(1)) >= 30:
            continue
        for f in os.listdir(os.path.join(res_dir, folder)):
            files[os.path.join(folder, f)] = os.path.join(res_dir, folder, f)
    if not files:
        return None
    macros = {}
    for rel, path in files.items():
        if rel.startswith("values") and rel.endswith(".xml"):
            for m in re.finditer(r'<macro\s+name="([^"]+)">([^<]*)</macro>', open(path, encoding="utf-8").read()):
                macros[m.group(1)] = m.group(2).strip()
    out_dir = os.path.join(AAR_RES, name)
    for rel, path in files.items():
        out = os.path.join(out_dir, rel)
        os.makedirs(os.path.dirname(out), exist_ok=True)
        if not rel.endswith(".xml"):
            shutil.copy2(path, out)
            continue
        text = open(path, encoding="utf-8").read()
        text = re.sub(r'<macro\s+name="[^"]+">[^<]*</macro>', "", text)
        text = re.sub(r"@macro/([A-Za-z0-9_.]+)", lambda m: macros[m.group(1)], text)
        if rel.startswith("values"):
            text = rewrite_values(text)
        else:
            text = text.replace('"@id/', '"@+id/')
        with open(out, "w", encoding="utf-8") as f:
            f.write(text)
    return out_dir


def unpack_aars():
    shutil.rmtree(AAR_RES, ignore_errors=True)
    libraries = []  # (package, R.txt text, res copy)
    for aar in sorted(glob.glob(os.path.join(TARGET, "aars", "*.aar"))):
        name = os.path.basename(aar)[:-4]
        dest = TEST_CLASSES if name.startswith("androidx.test") else CLASSES
        unpacked = os.path.join(TARGET, "aar-unpacked", name)
        if not os.path.isdir(unpacked):
            with zipfile.ZipFile(aar) as z:
                z.extractall(unpacked)
        for jar in [os.path.join(unpacked, "classes.jar")] + glob.glob(os.path.join(unpacked, "libs", "*.jar")):
            if os.path.isfile(jar):
                extract_jar(jar, dest)
        if dest == TEST_CLASSES:
            continue
        res = os.path.join(unpacked, "res")
        res_copy = copy_res(name, res) if os.path.isdir(res) else None
        package = re.search(r'package="([^"]+)"', open(os.path.join(unpacked, "AndroidManifest.xml")).read()).group(1)
        r_txt = os.path.join(unpacked, "R.txt")
        symbols = open(r_txt).read() if os.path.isfile(r_txt) else ""
        libraries.append((package, symbols, res_copy))
    return libraries


def run_aapt(libraries):
    shutil.rmtree(GEN, ignore_errors=True)
    os.makedirs(GEN, exist_ok=True)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", MANIFEST, "-I", FRAMEWORK,
           "-J", GEN, "--output-text-symbols", TARGET, "-F", APK, "-S", os.path.join(ROOT, "src/main/res")]
    for _, _, res_copy in libraries:
        if res_copy:
            cmd += ["-S", res_copy]
    assets = os.path.join(ROOT, "src/main/assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    result = subprocess.run(cmd, capture_output=True, text=True)
    if result.returncode != 0:
        sys.exit("aapt failed:\n" + result.stdout + result.stderr)
    app_symbols = {}
    for line in open(os.path.join(TARGET, "R.txt")):
        parts = line.split(" ", 3)
        app_symbols[(parts[1], parts[2])] = line.rstrip("\n")
    app_package = re.search(r'package="([^"]+)"', open(MANIFEST).read()).group(1)
    written = {app_package, "com.google.android.play.corecommon"}  # the latter is committed
    by_package = {}
    for package, symbols, _ in libraries:
        by_package.setdefault(package, []).extend(l for l in symbols.splitlines() if l.strip())
    for package, lines in by_package.items():
        if package in written or not lines:
            continue
        classes = {}
        for line in lines:
            kind, rtype, name = line.split(" ", 3)[:3]
            app_line = app_symbols.get((rtype, name))
            if app_line is None:
                continue
            value = app_line.split(" ", 3)[3]
            if kind == "int[]":
                field = "public static final int[] %s = %s;" % (name, value.replace(" ", "").replace(",", ", "))
            else:
                field = "public static final int %s = %s;" % (name, value)
            classes.setdefault(rtype, {})[name] = field
        out = os.path.join(GEN, *package.split("."), "R.java")
        os.makedirs(os.path.dirname(out), exist_ok=True)
        with open(out, "w") as f:
            f.write("/* Written by tools/android_build.py from the library's R.txt and the app's ids. */\n")
            f.write("package %s;\n\npublic final class R {\n" % package)
            for rtype, fields in sorted(classes.items()):
                f.write("    public static final class %s {\n" % rtype)
                for _, field in sorted(fields.items()):
                    f.write("        %s\n" % field)
                f.write("    }\n")
            f.write("}\n")


def write_test_config():
    path = os.path.join(TEST_CLASSES, "com/android/tools/test_config.properties")
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, "w") as f:
        f.write("android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.my.jump.lab\n"
                % (MANIFEST, APK))


stage_sources()
run_aapt(unpack_aars())
write_test_config()
