#!/usr/bin/env python3
"""Rewrites the default profile's compiler excludes in pom.xml: every source file that doesn't
compile yet, found by compiling the tree and leaving out the failing files until the rest compiles.

Usage: python3 scripts/update-excludes.py [BUILD_DIR]   (BUILD_DIR defaults to target; it must
hold a finished `mvn generate-sources`, for the R classes and the unpacked AAR classes.)
"""
import os
import re
import subprocess
import sys

os.chdir(os.path.join(os.path.dirname(os.path.abspath(__file__)), '..'))
build = os.path.abspath(sys.argv[1] if len(sys.argv) > 1 else 'target')
cp_file = os.path.join(build, 'compile-classpath.txt')
subprocess.run(['mvn', '-q', '-B', 'dependency:build-classpath', '-Dbuild.dir=' + build,
                '-Dmdep.outputFile=' + cp_file, '-Dmdep.includeScope=compile'], check=True)
cp = open(cp_file).read().strip() + ':' + os.path.join(build, 'classes')
roots = ['src/main/java', 'stubs', os.path.join(build, 'generated-sources/r')]
files = []
for root in roots:
    for d, _, names in os.walk(root):
        files += [os.path.join(d, n) for n in names if n.endswith('.java') and not n.endswith('.2.java')]
out = os.path.join(build, 'excludes-check')
excluded = set()
while True:
    todo = [f for f in files if f not in excluded]
    with open(os.path.join(build, 'excludes-files.txt'), 'w') as f:
        f.write('\n'.join(todo))
    r = subprocess.run(['javac', '--release', '17', '-encoding', 'UTF-8', '-nowarn', '-proc:none',
                        '-Xmaxerrs', '100000', '-d', out, '-cp', cp,
                        '@' + os.path.join(build, 'excludes-files.txt')], capture_output=True, text=True)
    bad = {os.path.relpath(b) for b in re.findall(r'^(\S+\.java):\d+: error', r.stderr, re.M)}
    if r.returncode != 0 and not bad:
        sys.exit(r.stderr)
    print(len(todo), 'files,', len(bad), 'with errors', flush=True)
    if not bad:
        break
    excluded |= bad
rel = []
for e in sorted(excluded):
    for root in ('src/main/java/', 'stubs/'):
        if e.startswith(root):
            rel.append(e[len(root):])
rel.append('**/*.2.java')
pom = open('pom.xml').read()
body = ''.join('                <exclude>%s</exclude>\n' % r for r in sorted(set(rel)))
pom = re.sub(r'(<excludes>\n)(.*?)(\s*</excludes>)', lambda m: m.group(1) + body.rstrip('\n') + m.group(3),
             pom, count=1, flags=re.S)
open('pom.xml', 'w').write(pom)
print('excluded', len(rel))
