"""Puts the AARs that Maven copied to target/aar on the class path, and builds the resources.

Maven puts no AAR on a class path. For each AAR under target/aar/main this unpacks its
classes.jar into target/classes and its res/ into target/aar-res; those under target/aar/test
go into target/test-classes. Then aapt builds the app's R (and each library's, under its own
package) into target/generated-sources/r, and the resource table that Robolectric loads into
target/resources.ap_.
Usage: python3 build/aars.py FRAMEWORK_RES_APK
"""
import io, os, pathlib, re, shutil, subprocess, sys, zipfile

target = pathlib.Path("target")
framework = sys.argv[1]
res_dirs, packages = [], []


def unpack(aar, classes, with_res):
    with zipfile.ZipFile(aar) as z:
        names = z.namelist()
        if "classes.jar" in names:
            zipfile.ZipFile(io.BytesIO(z.read("classes.jar"))).extractall(classes)
        if not with_res:
            return
        manifest = z.read("AndroidManifest.xml").decode("utf-8")
        packages.append(re.search(r'package="([^"]+)"', manifest).group(1))
        res = target / "aar-res" / aar.stem
        shutil.rmtree(res, ignore_errors=True)
        for name in names:
            if name.startswith("res/") and not name.endswith("/"):
                out = res / name
                out.parent.mkdir(parents=True, exist_ok=True)
                data = z.read(name)
                if name.startswith("res/values"):
                    # Debian's aapt is version 1: it refuses <id name="x"/>.
                    data = re.sub(rb"<id\s+name=", b'<item type="id" name=', data)
                out.write_bytes(data)
        if (res / "res").is_dir():
            res_dirs.append(res / "res")


for aar in sorted((target / "aar" / "main").glob("*.aar")):
    unpack(aar, target / "classes", True)
main = {aar.name for aar in (target / "aar" / "main").glob("*.aar")}
for aar in sorted((target / "aar" / "test").glob("*.aar")):
    if aar.name not in main:
        unpack(aar, target / "test-classes", False)

r_dir = target / "generated-sources" / "r"
r_dir.mkdir(parents=True, exist_ok=True)
command = ["aapt", "package", "-f", "-m", "--auto-add-overlay",
           "-M", "src/main/AndroidManifest.xml", "-S", "src/main/res",
           "-I", framework, "-J", str(r_dir), "-F", str(target / "resources.ap_")]
for res in res_dirs:
    command += ["-S", str(res)]
if packages:
    command += ["--extra-packages", ":".join(packages)]
subprocess.run(command, check=True)
