#!/usr/bin/env python3
"""Rewrites the unzipped AARs' classes.jar for the Java 17 that builds and runs the tests.

usage: aar_class_fix.py AAR_DIR
- java.lang.MatchException (Java 21), which a class of the Places SDK (built for Android, whose runtime has it)
  names in a pattern switch's unreachable default branch, becomes its superclass java.lang.RuntimeException
  (same constructor): Java 17's verifier can't load a class that names it.
"""
import os, sys, zipfile

OLD = b'\x01\x00\x18java/lang/MatchException'  # the constant pool's UTF-8 entry: tag, length, name
NEW = b'\x01\x00\x1ajava/lang/RuntimeException'

root = sys.argv[1]
for aar in os.listdir(root):
    jar = os.path.join(root, aar, 'classes.jar')
    if not os.path.isfile(jar):
        continue
    with zipfile.ZipFile(jar) as z:
        entries = [(info, z.read(info)) for info in z.infolist()]
    if not any(OLD in data for info, data in entries if info.filename.endswith('.class')):
        continue
    with zipfile.ZipFile(jar + '.tmp', 'w', zipfile.ZIP_DEFLATED) as z:
        for info, data in entries:
            z.writestr(info, data.replace(OLD, NEW) if info.filename.endswith('.class') else data)
    os.replace(jar + '.tmp', jar)
