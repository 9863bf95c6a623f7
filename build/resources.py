#!/usr/bin/env python3
"""Build step run by Maven in generate-sources (pom.xml), argument: the local Maven repository.

Maven can neither unpack nor classpath an .aar. This unpacks the AARs that the dependency plugin
copied to target/aar/{main,test}: their classes go to target/classes (test-only ones to
target/test-classes), their res/ is compiled with src/main/res by Debian's aapt in one run, which
writes and compiles R for the manifest package, game.pridalia and each library package, and the resources
.ap_ that Robolectric loads (named in com/android/tools/test_config.properties).
"""
import io
import os
import re
import shutil
import subprocess
import sys
import zipfile

FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
ANDROID_ALL = 'org/robolectric/android-all/15-robolectric-14663667-2/android-all-15-robolectric-14663667-2.jar'
OWN_R_PACKAGES = ['game.pridalia']
TARGET = os.path.abspath('target')
ID_TAG = re.compile(r'<id name="([^"]+)"\s*/>')
ANDROID_ATTR = re.compile(r'android:([A-Za-z0-9_]+)')


def unpack(aar, classes_dir, res_root):
    """Extracts an AAR's classes; returns (its package if it has resources to name, its res dir)."""
    name = os.path.basename(aar)[:-len('.aar')]
    res_dir = None
    with zipfile.ZipFile(aar) as z:
        names = z.namelist()
        for n in names:
            if n == 'classes.jar' or (n.startswith('libs/') and n.endswith('.jar')):
                with zipfile.ZipFile(io.BytesIO(z.read(n))) as jar:
                    jar.extractall(classes_dir, [m for m in jar.namelist() if m.endswith('.class')])
        res = [n for n in names if n.startswith('res/') and not n.endswith('/')]
        if res:
            res_dir = os.path.join(res_root, name)
            z.extractall(res_dir, res)
            res_dir = os.path.join(res_dir, 'res')
        manifest = z.read('AndroidManifest.xml').decode('utf-8')
        package = re.search(r'package="([^"]+)"', manifest).group(1)
        named = 'R.txt' in names and z.getinfo('R.txt').file_size > 0
    return (package if named else None), res_dir


def fix_values(res_dir):
    """Debian's aapt reads no <id name="x"/> shorthand in values: write it out as <item>."""
    for folder in os.listdir(res_dir):
        if folder.startswith('values'):
            for f in os.listdir(os.path.join(res_dir, folder)):
                path = os.path.join(res_dir, folder, f)
                with open(path, encoding='utf-8') as fh:
                    text = fh.read()
                if ID_TAG.search(text):
                    with open(path, 'w', encoding='utf-8') as fh:
                        fh.write(ID_TAG.sub(r'<item type="id" name="\1"/>', text))


def used_android_attrs(res_dirs):
    used = set()
    for res_dir in res_dirs:
        for root, _, files in os.walk(res_dir):
            for f in files:
                if f.endswith('.xml'):
                    with open(os.path.join(root, f), encoding='utf-8') as fh:
                        used.update(ANDROID_ATTR.findall(fh.read()))
    return used


def newer_framework_attrs(res_dirs, repo):
    """Builds a small framework package declaring the android: attrs newer than Debian's
    framework-res (API 29) with their real ids, read from android-all's android.R$attr."""
    dump = subprocess.run(['aapt', 'dump', 'resources', FRAMEWORK], capture_output=True, text=True).stdout
    known = set(re.findall(r'android:attr/([A-Za-z0-9_]+)', dump))
    javap = subprocess.run(['javap', '-constants', '-cp', os.path.join(repo, ANDROID_ALL), 'android.R$attr'],
                           capture_output=True, text=True, check=True).stdout
    ids = dict(re.findall(r'int ([A-Za-z0-9_]+) = (\d+);', javap))
    missing = sorted(a for a in used_android_attrs(res_dirs) - known if a in ids)
    extra = os.path.join(TARGET, 'framework-extra')
    shutil.rmtree(extra, ignore_errors=True)
    os.makedirs(os.path.join(extra, 'res', 'values'))
    with open(os.path.join(extra, 'AndroidManifest.xml'), 'w') as fh:
        fh.write('<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>\n')
    with open(os.path.join(extra, 'res', 'values', 'attrs.xml'), 'w') as fh:
        fh.write('<resources>\n')
        for a in missing:
            fh.write(f'  <attr name="{a}" format="reference|string|color|dimension|boolean|integer|float|fraction"/>\n')
            fh.write(f'  <public type="attr" name="{a}" id="0x{int(ids[a]):08x}"/>\n')
        fh.write('</resources>\n')
    apk = os.path.join(extra, 'framework-extra.apk')
    subprocess.run(['aapt', 'package', '-f', '-x', '-M', os.path.join(extra, 'AndroidManifest.xml'),
                    '-S', os.path.join(extra, 'res'), '-I', FRAMEWORK, '-F', apk], check=True)
    return apk


def main():
    repo = sys.argv[1]
    classes = os.path.join(TARGET, 'classes')
    test_classes = os.path.join(TARGET, 'test-classes')
    res_root = os.path.join(TARGET, 'aar-res')
    shutil.rmtree(res_root, ignore_errors=True)
    main_dir, test_dir = os.path.join(TARGET, 'aar', 'main'), os.path.join(TARGET, 'aar', 'test')
    main_aars = sorted(os.listdir(main_dir)) if os.path.isdir(main_dir) else []
    packages, res_dirs = list(OWN_R_PACKAGES), []
    for aar in main_aars:
        package, res_dir = unpack(os.path.join(main_dir, aar), classes, res_root)
        if package and package not in packages:
            packages.append(package)
        if res_dir:
            fix_values(res_dir)
            res_dirs.append(res_dir)
    if os.path.isdir(test_dir):
        for aar in sorted(set(os.listdir(test_dir)) - set(main_aars)):
            unpack(os.path.join(test_dir, aar), test_classes, os.path.join(TARGET, 'aar-res-test'))

    app_res = os.path.abspath('src/main/res')
    extra = newer_framework_attrs([app_res] + res_dirs, repo)
    gen = os.path.join(TARGET, 'generated-sources', 'r')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    ap = os.path.join(TARGET, 'resources.ap_')
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', 'src/main/AndroidManifest.xml',
           '-S', app_res]
    for res_dir in res_dirs:
        cmd += ['-S', res_dir]
    cmd += ['-I', FRAMEWORK, '-I', extra, '-J', gen, '--extra-packages', ':'.join(packages), '-F', ap]
    if os.path.isdir('src/main/assets'):
        cmd += ['-A', 'src/main/assets']
    run = subprocess.run(cmd, capture_output=True, text=True)
    # The newer attrs lie past API 29's attr table, which aapt notes once per lookup: drop that.
    sys.stderr.write(''.join(l for l in run.stderr.splitlines(True) if 'is beyond type entryCount' not in l))
    run.check_returncode()

    # The R classes are compiled here, apart from the sources: the compiler's excludes keep the
    # first commit's androidx R files out, and would keep these out too.
    sources = [os.path.join(d, f) for d, _, fs in os.walk(gen) for f in fs if f == 'R.java']
    subprocess.run(['javac', '-nowarn', '-encoding', 'UTF-8', '-d', classes] + sources, check=True)

    config = os.path.join(test_classes, 'com', 'android', 'tools')
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, 'test_config.properties'), 'w') as fh:
        fh.write(f'android_resource_apk={ap}\n')


if __name__ == '__main__':
    main()
