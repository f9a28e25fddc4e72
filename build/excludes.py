"""Compile-everything tools for the app's exclude list (run from the project root, after one `mvn install`).

  python3 build/excludes.py count    compiles every file at once and prints the errors per package
  python3 build/excludes.py update   rewrites app/pom.xml's exclude list: every file that does not compile,
                                     and every file that needs one of them, stays out
"""
import collections, glob, os, re, subprocess, sys, tempfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
POM = os.path.join(ROOT, 'app', 'pom.xml')
SRC = os.path.join(ROOT, 'src', 'main', 'java')
EXTRA = [os.path.join(ROOT, 'stubs', 'src')]
ERR = re.compile(r'^(/\S+\.java):\d+: error:')
KERR = re.compile(r'^(\S+\.kt):\d+:\d+: error:')
KOTLINC = ['org/jetbrains/kotlin/kotlin-compiler-embeddable/2.2.10/*.jar', 'org/jetbrains/kotlin/kotlin-stdlib/2.2.10/*.jar',
           'org/jetbrains/kotlin/kotlin-script-runtime/2.2.10/*.jar', 'org/jetbrains/kotlin/kotlin-daemon-embeddable/2.2.10/*.jar',
           'org/jetbrains/intellij/deps/trove4j/*/*.jar', 'org/jetbrains/kotlinx/kotlinx-coroutines-core-jvm/1.8.0/*.jar',
           'org/jetbrains/kotlin/kotlin-reflect/*/*.jar', 'org/jetbrains/annotations/13.0/*.jar']


def classpath():
    out = os.path.join(ROOT, 'app', 'target', 'cp.txt')
    if not os.path.exists(out):
        subprocess.run(['mvn', '-q', '-o', '-f', POM, 'dependency:build-classpath', '-Dmdep.outputFile=' + out],
                       check=True, cwd=ROOT)
    return open(out).read().strip()


def sources(root):
    for d, _, files in os.walk(root):
        for f in files:
            if f.endswith('.java'):
                yield os.path.join(d, f)


def javac(files, cp):
    with tempfile.TemporaryDirectory() as out:
        args = os.path.join(out, 'files.txt')
        open(args, 'w').write('\n'.join(files))
        r = subprocess.run(['javac', '-nowarn', '-Xmaxerrs', '1000000', '-encoding', 'UTF-8', '--release', '8',
                            '-proc:none', '-cp', cp, '-d', out, '@' + args], capture_output=True, text=True)
    return collections.Counter(m.group(1) for m in map(ERR.match, r.stderr.splitlines()) if m), r.stderr


def kotlinc(cp, roots, out):
    """Compiles the Kotlin files with the Java beside them; returns the errors per file and the text."""
    m2 = os.path.expanduser('~/.m2/repository/')
    jars = [j for p in KOTLINC for j in glob.glob(m2 + p) if not j.endswith('-sources.jar')]
    r = subprocess.run(['java', '-cp', ':'.join(jars), 'org.jetbrains.kotlin.cli.jvm.K2JVMCompiler', '-no-stdlib', '-no-reflect',
                        '-jvm-target', '1.8', '-nowarn', '-Xnullability-annotations=@android.annotation:warn',
                        '-cp', cp, '-d', out] + roots, capture_output=True, text=True, cwd=ROOT)
    return collections.Counter(os.path.join(ROOT, m.group(1)) for m in map(KERR.match, r.stderr.splitlines()) if m), r.stderr


def main(cmd):
    cp = classpath()
    app = sorted(sources(SRC))
    gen = tempfile.mkdtemp()
    subprocess.run(['bash', os.path.join(ROOT, 'build', 'aapt.sh'), ROOT,
                    os.path.join(ROOT, 'build', 'android-libs', 'target', 'aar-res'), gen], check=True)
    extra = [f for d in EXTRA + [os.path.join(gen, 'generated-sources', 'r')] for f in sources(d)]
    kout = os.path.join(gen, 'kotlin')
    kerrors, ktext = kotlinc(cp, [SRC] + EXTRA + [os.path.join(gen, 'generated-sources', 'r')], kout)
    cp = cp + ':' + kout
    errors, text = javac(app + extra, cp)
    errors.update(kerrors)
    text = ktext + text
    if cmd == 'count':
        per = collections.Counter()
        for f, n in errors.items():
            per[os.path.relpath(os.path.dirname(f), SRC if f.startswith(SRC) else ROOT).replace('/', '.')] += n
        for pkg, n in sorted(per.items()):
            print('%6d  %s' % (n, pkg))
        print('%6d  errors in %d files' % (sum(per.values()), len(errors)))
        if len(sys.argv) > 2:
            open(sys.argv[2], 'w').write(text)
        return
    stubs = [f for f in extra if f.startswith(EXTRA[0])]
    rgen = [f for f in extra if f not in stubs]
    kept = [f for f in app + stubs if f not in errors]
    while errors:
        errors, _ = javac(kept + rgen, cp)
        kept = [f for f in kept if f not in errors]
    out = sorted(os.path.relpath(f, SRC if f.startswith(SRC) else EXTRA[0]) for f in set(app + stubs) - set(kept))
    pom = open(POM).read()
    lines = ''.join('            <exclude>%s</exclude>\n' % f for f in out)
    pom = re.sub(r'(<!-- EXCLUDES BEGIN -->\n).*?(\s*<!-- EXCLUDES END -->)', lambda m: m.group(1) + lines.rstrip('\n') + m.group(2), pom, flags=re.S)
    open(POM, 'w').write(pom)
    print('%d files in the build, %d left out' % (len(kept), len(out)))


if __name__ == '__main__':
    main(sys.argv[1] if len(sys.argv) > 1 else 'count')
