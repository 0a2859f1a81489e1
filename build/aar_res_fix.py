#!/usr/bin/env python3
"""Rewrites the unzipped AARs' res folders so that Debian's aapt 1 (API 29 framework) links them.

usage: aar_res_fix.py AAR_DIR
- drops resource variants for API 30 and up, and android:lStar (API 31), which that framework lacks;
- aapt2-only syntax: <id name=../> shorthand, format= on android: attrs, @id/ forward references in
  layouts, fractions in <dimen>, and <macro> (expanded where used, then removed);
- <font> value resources (aliases of a font, as in the Places SDK; aapt 1 takes no such tag), which are dropped.
"""
import os, re, shutil, sys

root = sys.argv[1]
for aar in os.listdir(root):
    res = os.path.join(root, aar, 'res')
    if not os.path.isdir(res):
        continue
    for d in os.listdir(res):
        if re.search(r'-v3\d', d):
            shutil.rmtree(os.path.join(res, d))
    files = [os.path.join(dp, f) for dp, _, fs in os.walk(res) for f in fs if f.endswith('.xml')]
    texts = {p: open(p, encoding='utf-8').read() for p in files}
    macros = dict(m.groups() for s in texts.values()
                  for m in re.finditer(r'<macro name="([^"]+)">\s*([^<]*?)\s*</macro>', s))
    for p, s in texts.items():
        o = s
        s = re.sub(r'<attr name="android:lStar"\s*/>|\sandroid:lStar="[^"]*"', '', s)
        if '/values' in p:
            s = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', s)
            s = re.sub(r'<attr format="[^"]*" name="(android:[^"]*)"', r'<attr name="\1"', s)
            s = re.sub(r'<attr name="(android:[^"]*)" format="[^"]*"', r'<attr name="\1"', s)
            s = re.sub(r'<dimen name="([^"]+)">([\d.]+%)</dimen>', r'<item type="dimen" format="fraction" name="\1">\2</item>', s)
            s = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', s)
            s = re.sub(r'\s*<font name="[^"]+">[^<]*</font>', '', s)
        if '/layout' in p:
            s = s.replace('"@id/', '"@+id/')
        for _ in range(3):
            s = re.sub(r'@macro/([\w.]+)', lambda m: macros[m.group(1)], s)
        if s != o:
            open(p, 'w', encoding='utf-8').write(s)
