#!/usr/bin/env python3
"""Writes the resource values that pin the first commit's resource numbers.

Run once from the project's root: python3 tools/gen-res.py
Reads every R$*.java under src/main/java (the numbers the app's code was built with) and every
R.type.name the code uses, and writes src/main/res/values/public.xml (each name at its number, so
numeric ids in the code keep meaning the same resource) plus a plain definition for each name
that has none yet: ids, strings, colours, dimensions, styles, attributes and styleables, and a
solid placeholder picture for each drawable and mipmap. Existing files are left alone.
"""
import colorsys, glob, hashlib, os, re, struct, zlib

SRC = "src/main/java"
RES = "src/main/res"
AAR = "android-libs/target/aar"

pins = {}        # (type, name) -> id
styleables = {}  # name -> [attr ids]
indexes = {}     # styleable name -> {index: attr name}
for path in glob.glob(SRC + "/**/R$*.java", recursive=True):
    kind = os.path.basename(path)[2:-5]
    text = open(path, encoding="utf-8").read()
    if kind == "styleable":
        for name, body in re.findall(r"(\w+)\s*=\s*new int\[\]\s*\{([^}]*)\}", text):
            styleables[name] = [int(x, 0) for x in re.findall(r"0[xX][0-9a-fA-F]+|\d+", body)]
        for name, idx in re.findall(r"public static final int (\w+)\s*=\s*(0[xX][0-9a-fA-F]+|\d+);", text):
            for s in sorted(styleables, key=len, reverse=True):
                if name.startswith(s + "_"):
                    indexes.setdefault(s, {})[int(idx, 0)] = name[len(s) + 1:]
                    break
        continue
    for name, value in re.findall(r"public static final int (\w+)\s*=\s*(0[xX][0-9a-fA-F]+|\d+);", text):
        pins[(kind, name)] = int(value, 0)
    # blank finals assigned in a static block
    for name in re.findall(r"public static final int (\w+);", text):
        m = re.search(r"\b" + name + r"\s*=\s*(0[xX][0-9a-fA-F]+|\d+);", text)
        if m:
            pins[(kind, name)] = int(m.group(1), 0)
# attributes are defined, not pinned: aapt1 wants attr as the first type (0x7f01), while the
# numbers above put it fourth; nothing but R$styleable names attribute numbers
attr_names = {n for s in indexes.values() for n in s.values() if not n.startswith("android_")}
attr_names |= {n for (k, n) in list(pins) if k == "attr" and pins.pop((k, n))}

# numbers written in the code that no R$ file names: pinned under a made-up name
TYPES = {6: "color", 7: "dimen", 8: "drawable", 9: "id", 0xc: "layout", 0x10: "string", 0x11: "style"}
known = set(pins.values())
for path in glob.glob(SRC + "/**/*.java", recursive=True) + glob.glob(SRC + "/**/*.kt", recursive=True):
    if "/R$" in path:
        continue
    for dec, hexv in re.findall(r"\b(21[0-9]{8})\b|\b0[xX]7[fF]([0-9a-fA-F]{6})\b", open(path, errors="replace").read()):
        value = int(dec) if dec else int("7f" + hexv, 16)
        kind = TYPES.get((value >> 16) & 0xff)
        if 0x7f000000 <= value < 0x80000000 and value not in known and kind:
            pins[(kind, "%s_%x" % (kind, value))] = value
            known.add(value)

# names defined by the AARs: not defined again
aar_names = set()
for rtxt in glob.glob(AAR + "/*/R.txt"):
    for line in open(rtxt, encoding="utf-8"):
        parts = line.split()
        if len(parts) >= 3 and parts[1] != "styleable":
            aar_names.add((parts[1], parts[2]))

code = {}
for path in glob.glob(SRC + "/**/*.java", recursive=True) + glob.glob(SRC + "/**/*.kt", recursive=True):
    if "/R$" not in path:
        code[path] = open(path, encoding="utf-8", errors="replace").read()
used = set()
for text in code.values():
    for kind, name in re.findall(r"\bR\.(\w+)\.(\w+)", text):
        used.add((kind, name))
for kind, name in pins:
    used.add((kind, name))
for name in attr_names:
    used.add(("attr", name))
wanted = {(k, n) for (k, n) in used if (k, n) in pins or (k, n) not in aar_names}

def by_kind(kind):
    return sorted(n for (k, n) in wanted if k == kind)

def color_of(name, light=0.55):
    h = int(hashlib.md5(name.encode()).hexdigest()[:6], 16)
    r, g, b = colorsys.hls_to_rgb((h % 360) / 360.0, light, 0.6)
    return int(r * 255), int(g * 255), int(b * 255)

def png(path, rgb, size=48):
    raw = b"".join(b"\0" + bytes(rgb) * size for _ in range(size))
    def chunk(t, d):
        return struct.pack(">I", len(d)) + t + d + struct.pack(">I", zlib.crc32(t + d) & 0xffffffff)
    data = (b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", size, size, 8, 2, 0, 0, 0))
            + chunk(b"IDAT", zlib.compress(raw)) + chunk(b"IEND", b""))
    with open(path, "wb") as f:
        f.write(data)

def write(path, lines):
    """Writes PATH, or adds to it the entries whose names it lacks (its own entries stay)."""
    if os.path.exists(path) and not all('name="' in l for l in lines):
        return
    if os.path.exists(path):
        text = open(path, encoding="utf-8").read()
        have = set(re.findall(r'name="([^"]+)"', text))
        if path.endswith("public.xml"):
            have = set()
            text = "<resources>\n</resources>\n"
        missing = [l for l in lines if re.search(r'name="([^"]+)"', l).group(1) not in have]
        if missing or path.endswith("public.xml"):
            head = text[:text.rindex("</resources>")] if not path.endswith("public.xml") else '<?xml version="1.0" encoding="utf-8"?>\n<resources>\n'
            with open(path, "w", encoding="utf-8") as f:
                f.write(head + "".join("  " + l + "\n" for l in missing) + "</resources>\n")
        return
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, "w", encoding="utf-8") as f:
        f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
        f.writelines("  " + l + "\n" for l in lines)
        f.write("</resources>\n")

def format_args(name):
    """How many values the code formats into string NAME."""
    most = 0
    for text in code.values():
        for m in re.finditer(r"R\.string\." + name + r"\b", text):
            depth, commas, i = 0, 0, m.end()
            while i < len(text):
                c = text[i]
                if c in "([{":
                    depth += 1
                elif c in ")]}":
                    if depth == 0:
                        break
                    depth -= 1
                elif c == "," and depth == 0:
                    commas += 1
                elif c == ";":
                    break
                i += 1
            if re.search(r"getString\(\s*$", text[max(0, m.start() - 40):m.start()]):
                most = max(most, commas)
    return most

# aapt1 places attr first only when it is pinned there
public = ['<public type="attr" name="%s" id="0x7f010000"/>' % sorted(attr_names)[0]]
for (kind, name), value in sorted(pins.items(), key=lambda kv: kv[1]):
    public.append('<public type="%s" name="%s" id="0x%08x"/>' % (kind, name, value))
write(RES + "/values/public.xml", public)
write(RES + "/values/ids.xml", ['<item type="id" name="%s"/>' % n for n in by_kind("id")])
strings = []
for n in by_kind("string"):
    args = format_args(n)
    text = n.replace("_", " ") + "".join(" %%%d$s" % (i + 1) for i in range(args))
    strings.append('<string name="%s"%s>%s</string>' % (n, ' formatted="true"' if args else "", text))
write(RES + "/values/strings.xml", strings)
colors = []
for n in by_kind("color"):
    m = re.search(r"([0-9a-fA-F]{6})$", n)
    hexv = m.group(1) if m else "%02X%02X%02X" % color_of(n)
    if n in ("white", "colorW", "color_ffffff"):
        hexv = "FFFFFF"
    elif n in ("black", "color_000000", "text_black"):
        hexv = "000000"
    elif n == "transparent":
        colors.append('<color name="%s">#00000000</color>' % n)
        continue
    colors.append('<color name="%s">#FF%s</color>' % (n, hexv.upper()))
write(RES + "/values/colors.xml", colors)
dimens = []
for n in by_kind("dimen"):
    m = re.search(r"(\d+)$", n)
    dimens.append('<dimen name="%s">%sdp</dimen>' % (n, m.group(1) if m else "16"))
write(RES + "/values/dimens.xml", dimens)
parents = {"AppTheme": "Theme.AppCompat.Light.NoActionBar", "SplashPageStyle": "AppTheme",
           "translate_activity": "AppTheme"}
styles = []
for n in by_kind("style"):
    parent = parents.get(n)
    if parent is None and ("Dialog" in n or "dialog" in n):
        parent = "Theme.AppCompat.Dialog"
    styles.append('<style name="%s"%s/>' % (n, ' parent="%s"' % parent if parent else ""))
write(RES + "/values/styles.xml", styles)
attrs = ['<attr name="%s" format="reference|string|color|dimension|boolean|integer|float|fraction"/>' % n
         for n in by_kind("attr")]
for s in sorted(styleables):
    attrs.append('<declare-styleable name="%s">' % s)
    for i in sorted(indexes.get(s, {})):
        a = indexes[s][i]
        attrs.append('  <attr name="%s"/>' % (a.replace("android_", "android:", 1) if a.startswith("android_") else a))
    attrs.append("</declare-styleable>")
write(RES + "/values/attrs.xml", attrs)
for kind in ("drawable", "mipmap"):
    for n in by_kind(kind):
        folder = RES + "/" + kind
        os.makedirs(folder, exist_ok=True)
        if not glob.glob(folder + "/" + n + ".*"):
            png(folder + "/" + n + ".png", color_of(n))
for n in by_kind("layout"):
    path = RES + "/layout/" + n + ".xml"
    if not os.path.exists(path):
        os.makedirs(os.path.dirname(path), exist_ok=True)
        with open(path, "w", encoding="utf-8") as f:
            f.write('<?xml version="1.0" encoding="utf-8"?>\n<FrameLayout xmlns:android="http://schemas.android.com/apk/res/android"\n'
                    '    android:layout_width="match_parent"\n    android:layout_height="match_parent"/>\n')
left = sorted({k for (k, n) in wanted} - {"id", "string", "color", "dimen", "style", "attr", "styleable",
                                         "drawable", "mipmap", "layout"})
for k in left:
    print("not written (write by hand):", k, by_kind(k))
