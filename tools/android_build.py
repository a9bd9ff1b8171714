#!/usr/bin/env python3
"""The Android build steps that Maven has no plugin for here, run from the project root with the
build directory as argument: puts each AAR's classes on the class paths, links the app's and the
libraries' resources with Debian's aapt2 into one resource package, writes the libraries' R
classes (the app's own R is the committed R.java) and Robolectric's test_config.properties."""
import glob
import io
import os
import re
import shutil
import subprocess
import sys
import zipfile

FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
target = os.path.abspath(sys.argv[1])
root = os.getcwd()


def unpack_classes(aar, dests):
    with zipfile.ZipFile(aar) as z:
        for name in z.namelist():
            if name == "classes.jar" or (name.startswith("libs/") and name.endswith(".jar")):
                with zipfile.ZipFile(io.BytesIO(z.read(name))) as jar:
                    for dest in dests:
                        jar.extractall(dest)


def prepare_res(aar, out):
    """Copies an AAR's res folder without the -v30+ folders that API 29's aapt2 cannot take,
    with <macro> values inlined. Returns the package name when the AAR declares resources."""
    with zipfile.ZipFile(aar) as z:
        names = z.namelist()
        r_txt = z.read("R.txt").decode() if "R.txt" in names else ""
        package = re.search(r'package="([^"]+)"', z.read("AndroidManifest.xml").decode()).group(1)
        res = [n for n in names if n.startswith("res/") and not n.endswith("/")]
        if not res:
            return None
        shutil.rmtree(out, ignore_errors=True)
        for name in res:
            folder = name.split("/")[1]
            version = re.search(r"-v(\d+)(-|$)", folder)
            if version and int(version.group(1)) >= 30:
                continue
            path = os.path.join(out, name)
            os.makedirs(os.path.dirname(path), exist_ok=True)
            with open(path, "wb") as f:
                f.write(z.read(name))
    macros = {}
    xmls = glob.glob(os.path.join(out, "res", "*", "*.xml"))
    for path in xmls:
        text = open(path, encoding="utf-8").read()
        found = re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', text)
        if found:
            macros.update(found)
            open(path, "w", encoding="utf-8").write(re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", text))
    if macros:
        for path in xmls:
            text = open(path, encoding="utf-8").read()
            new = re.sub(r"@macro/([\w.]+)", lambda m: macros[m.group(1)], text)
            if new != text:
                open(path, "w", encoding="utf-8").write(new)
    return package if r_txt.strip() else ""


def run(*cmd):
    subprocess.run(cmd, check=True)


def main():
    classes = os.path.join(target, "classes")
    aar_classes = os.path.join(target, "aar-classes")
    test_classes = os.path.join(target, "test-classes")
    runtime = sorted(glob.glob(os.path.join(target, "aars", "*.aar")))
    names = {os.path.basename(a) for a in runtime}
    for aar in runtime:
        unpack_classes(aar, [classes, aar_classes])
    for aar in sorted(glob.glob(os.path.join(target, "test-aars", "*.aar"))):
        if os.path.basename(aar) not in names:
            unpack_classes(aar, [test_classes])

    work = os.path.join(target, "android-res")
    os.makedirs(work, exist_ok=True)
    # API 29's framework-res lacks android:attr/lStar (androidx.core >= 1.7 uses it): a tiny
    # package named android declares it at its real id.
    ext = os.path.join(work, "android-ext")
    os.makedirs(os.path.join(ext, "res", "values"), exist_ok=True)
    with open(os.path.join(ext, "AndroidManifest.xml"), "w") as f:
        f.write('<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>\n')
    with open(os.path.join(ext, "res", "values", "public.xml"), "w") as f:
        f.write('<resources><attr name="lStar" format="float"/>'
                '<public type="attr" name="lStar" id="0x0101063c"/></resources>\n')
    ext_apk = os.path.join(work, "android-ext.apk")
    run("aapt", "package", "-f", "-x", "-M", os.path.join(ext, "AndroidManifest.xml"),
        "-S", os.path.join(ext, "res"), "-F", ext_apk)

    packages, flat = [], []
    for aar in runtime:
        base = os.path.basename(aar)[:-4]
        out = os.path.join(work, base)
        zipped = os.path.join(work, base + ".zip")
        package = prepare_res(aar, out)
        if package is None:
            continue
        if package:
            packages.append(package)
        if not os.path.exists(zipped) or os.path.getmtime(zipped) < os.path.getmtime(aar):
            run("aapt2", "compile", "--dir", os.path.join(out, "res"), "-o", zipped)
        flat.append(zipped)
    app = os.path.join(work, "app.zip")
    if os.path.exists(app):
        os.remove(app)
    run("aapt2", "compile", "--dir", os.path.join(root, "src", "main", "res"), "-o", app)
    flat.append(app)

    gen = os.path.join(target, "generated-sources", "r")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    link = ["aapt2", "link", "-o", os.path.join(target, "resources.ap_"),
            "-I", FRAMEWORK, "-I", ext_apk,
            "--manifest", os.path.join(root, "src", "main", "AndroidManifest.xml"),
            "--auto-add-overlay", "--no-version-vectors", "--java", gen,
            "--extra-packages", ":".join(sorted(set(packages)))]
    for z in flat:
        link += ["-R", z]
    run(*link)
    # The app's own R is the committed src/main/java/com/brirevik/pdsapp/R.java.
    os.remove(os.path.join(gen, "com", "brirevik", "pdsapp", "R.java"))

    config = os.path.join(test_classes, "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w") as f:
        f.write("android_merged_manifest=%s\n" % os.path.join(root, "src", "main", "AndroidManifest.xml"))
        f.write("android_resource_apk=%s\n" % os.path.join(target, "resources.ap_"))
        f.write("android_custom_package=com.brirevik.pdsapp\n")


main()
