#!/usr/bin/env python3
"""generate-sources helper: AAR classes -> class dirs, fixed AAR res + app res -> aapt v1 -> R.java + .ap_,
and Robolectric's com/android/tools/test_config.properties.
Also stages src/main/java into target/src-main, less the pom's left-out files.
usage: build-res.py <basedir> <target dir> <app package> [left-out paths under src/main/java]"""
import io, os, re, shutil, subprocess, sys, zipfile

base, target, pkg = sys.argv[1:4]
left_out = set(' '.join(sys.argv[4:]).split())

# 0. sources: src/main/java less the left-out files -> target/src-main
src_main = os.path.join(target, 'src-main')
shutil.rmtree(src_main, ignore_errors=True)
shutil.copytree(os.path.join(base, 'src', 'main', 'java'), src_main,
                ignore=lambda d, names: [n for n in names if os.path.relpath(os.path.join(d, n), os.path.join(base, 'src', 'main', 'java')) in left_out])
aar_dir = os.path.join(target, 'aar')            # filled by dependency:copy-dependencies (per-scope subdirs)
work = os.path.join(target, 'aapt')
gen = os.path.join(target, 'generated-sources', 'r')
manifest = os.path.join(base, 'src', 'main', 'AndroidManifest.xml')
app_res = os.path.join(base, 'src', 'main', 'res')
apk = os.path.join(work, 'app.ap_')

def aars(scope):
    d = os.path.join(aar_dir, scope)
    return sorted(os.path.join(d, f) for f in os.listdir(d) if f.endswith('.aar')) if os.path.isdir(d) else []

main_aars = aars('compile') + aars('provided')
test_aars = aars('test') + aars('runtime')

# 1. classes.jar of every AAR -> target/classes (main) or target/test-classes (test-only AARs)
def unpack_classes(aar, dest):
    with zipfile.ZipFile(aar) as z:
        if 'classes.jar' not in z.namelist():
            return
        with zipfile.ZipFile(io.BytesIO(z.read('classes.jar'))) as cj:
            for n in cj.namelist():
                if not n.endswith('/') and n != 'META-INF/MANIFEST.MF':
                    cj.extract(n, dest)

for a in main_aars:
    unpack_classes(a, os.path.join(target, 'classes'))
for a in test_aars:
    unpack_classes(a, os.path.join(target, 'test-classes'))

# 2. up-to-date check for the aapt part
def newest(paths):
    m = 0
    for p in paths:
        if os.path.isdir(p):
            for r, _, fs in os.walk(p):
                for f in fs:
                    m = max(m, os.path.getmtime(os.path.join(r, f)))
        elif os.path.exists(p):
            m = max(m, os.path.getmtime(p))
    return m

if os.path.exists(apk) and os.path.getmtime(apk) > newest([app_res, manifest, __file__] + main_aars):
    print('build-res: resources up to date')
else:
    shutil.rmtree(work, ignore_errors=True)
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    lib_res, packages = [], []
    for a in main_aars:
        name = os.path.basename(a)[:-4]
        with zipfile.ZipFile(a) as z:
            names = z.namelist()
            if 'AndroidManifest.xml' in names and 'R.txt' in names:
                m = re.search(r'package="([^"]+)"', z.read('AndroidManifest.xml').decode('utf-8'))
                rtxt = z.read('R.txt').decode('utf-8')
                if m and rtxt.strip():
                    packages.append((m.group(1), rtxt))
            res_files = [n for n in names if n.startswith('res/') and not n.endswith('/')]
            if not res_files:
                continue
            out = os.path.join(work, 'libres', name)
            for n in res_files:
                z.extract(n, out)
        res = os.path.join(out, 'res')
        for d in os.listdir(res):
            m = re.search(r'-v(\d+)$', d)
            if m and int(m.group(1)) > 29:
                shutil.rmtree(os.path.join(res, d))
        # text fixes so Debian's aapt v1 accepts AGP-compiled library resources
        for r, _, fs in os.walk(res):
            for f in fs:
                if not f.endswith('.xml'):
                    continue
                p = os.path.join(r, f)
                s = t = open(p, encoding='utf-8').read()
                folder = os.path.basename(r)
                if folder.startswith('values'):
                    s = re.sub(r'<attr name="android:lStar"\s*/>', '', s)
                    s = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', s)
                    s = re.sub(r'<id\s+name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', s)
                    s = re.sub(r'<attr\b[^>]*name="android:[^>]*>',
                               lambda m: re.sub(r'\s+format="[^"]*"', '', m.group(0)), s)
                    s = re.sub(r'<dimen name="([^"]+)">([-0-9.]+%)</dimen>',
                               r'<item name="\1" type="dimen" format="fraction">\2</item>', s)
                elif folder.startswith('layout'):
                    s = s.replace('"@id/', '"@+id/')
                if s != t:
                    open(p, 'w', encoding='utf-8').write(s)
        lib_res.append((name, res))
    # overlay priority: first -S wins; app first, then material, appcompat..., core last
    prio = lambda n: (0 if n.startswith('material') else 2 if n.startswith('core-1') else 1, n)
    lib_res.sort(key=lambda x: prio(x[0]))
    # framework resources for -I: Debian's framework-res.apk (API 29); library res needing a newer framework was dropped above
    fw_apk = '/usr/share/android-framework-res/framework-res.apk'
    os.makedirs(work, exist_ok=True)
    # aapt v1 has no 'navigation' resource type: stage app res with res/navigation* -> res/xml*, @navigation/ -> @xml/
    staged = os.path.join(work, 'appres')
    shutil.copytree(app_res, staged)
    nav_names = []
    for d in sorted(os.listdir(staged)):
        if d == 'navigation' or d.startswith('navigation-'):
            dst = os.path.join(staged, 'xml' + d[len('navigation'):])
            os.makedirs(dst, exist_ok=True)
            for f in os.listdir(os.path.join(staged, d)):
                nav_names.append(os.path.splitext(f)[0])
                shutil.move(os.path.join(staged, d, f), os.path.join(dst, f))
            os.rmdir(os.path.join(staged, d))
    for r, _, fs in os.walk(staged):
        for f in fs:
            if f.endswith('.xml'):
                p = os.path.join(r, f)
                s = open(p, encoding='utf-8').read()
                if '@navigation/' in s:
                    open(p, 'w', encoding='utf-8').write(s.replace('@navigation/', '@xml/'))
    cmd = ['aapt', 'package', '-f', '-m', '--custom-package', pkg, '--no-crunch', '--auto-add-overlay', '-J', gen, '-M', manifest,
           '-I', fw_apk, '-F', apk, '-S', staged]
    for _, r in lib_res:
        cmd += ['-S', r]
    cmd += ['--output-text-symbols', work]  # -> target/aapt/R.txt (all symbols, final ids)
    print('build-res: aapt with %d library res dirs' % len(lib_res))
    subprocess.run(cmd, check=True)
    # library R classes: only the symbols listed in each AAR's R.txt, with the app's final ids
    # (much smaller than aapt --extra-packages, which copies the whole table into every package)
    table = {}
    for line in open(os.path.join(work, 'R.txt'), encoding='utf-8'):
        parts = line.split(' ', 3)
        if len(parts) == 4:
            table[(parts[1], parts[2])] = (parts[0], parts[3].strip())
    by_pkg = {}
    for p, rtxt in packages:
        if p == pkg:
            continue
        syms = by_pkg.setdefault(p, {})
        for line in rtxt.splitlines():
            parts = line.split(' ', 3)
            if len(parts) == 4:  # symbols gone from newer deps (e.g. abc_ic_star_*) get 0 / {} instead of a compile error
                syms.setdefault(parts[1], set()).add(parts[2])
                table.setdefault((parts[1], parts[2]), (parts[0], '{ }' if parts[0] == 'int[]' else '0'))
    for p, syms in by_pkg.items():
        out = ['package %s;' % p, '', 'public final class R {']
        for t in sorted(syms):
            out.append('    public static final class %s {' % t)
            for n in sorted(syms[t]):
                jt, v = table[(t, n)]
                out.append('        public static final %s %s = %s;' % (jt, n, v))
            out.append('    }')
        out.append('}')
        d = os.path.join(gen, *p.split('.'))
        os.makedirs(d, exist_ok=True)
        with open(os.path.join(d, 'R.java'), 'w', encoding='utf-8') as f:
            f.write('\n'.join(out) + '\n')
    # give the app R an R.navigation class (aliases of the R.xml ids) so code can keep using R.navigation.X
    if nav_names:
        rj = os.path.join(gen, *pkg.split('.'), 'R.java')
        s = open(rj, encoding='utf-8').read()
        xml_cls = s[s.index('public static final class xml {'):]
        fields = ''.join('        public static final int %s=%s;\n' % (n, re.search(r'int %s=(0x[0-9a-f]+);' % re.escape(n), xml_cls).group(1))
                         for n in sorted(set(nav_names)))
        s = s.replace('public static final class xml {', 'public static final class navigation {\n' + fields + '    }\n    public static final class xml {', 1)
        open(rj, 'w', encoding='utf-8').write(s)

# 3. Robolectric build-system API config (binary resources from the .ap_)
cfg_dir = os.path.join(target, 'test-classes', 'com', 'android', 'tools')
os.makedirs(cfg_dir, exist_ok=True)
with open(os.path.join(cfg_dir, 'test_config.properties'), 'w') as f:
    f.write('android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n'
            % (manifest, apk, pkg))
