#!/usr/bin/env python3
"""Prints the flat, pinned dependency list of the given Android roots (G:A:V ...), the way Gradle would
resolve it: highest version wins, families aligned. The POMs come from ~/.m2 (fetched with Maven when absent).
AndroidX/Material POMs name AARs as jars, so every AAR is listed flat with all its dependencies excluded;
plain jars keep their own dependencies. Output: <dependency> blocks for pom.xml, dependents first."""
import os, re, subprocess, sys, tempfile, xml.etree.ElementTree as ET

M2 = os.path.expanduser("~/.m2/repository")
NS = "{http://maven.apache.org/POM/4.0.0}"
ALIGN = ("androidx.lifecycle", "androidx.activity", "androidx.fragment", "androidx.savedstate", "androidx.navigation")

def path(g, a, v, ext):
    return os.path.join(M2, *g.split("."), a, v, f"{a}-{v}.{ext}")

def fetch(gavs):
    need = [x for x in gavs if not os.path.exists(path(*x, "pom"))]
    if not need:
        return
    deps = "".join(f"<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version><type>pom</type>"
                   "<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>"
                   for g, a, v in need)
    with tempfile.TemporaryDirectory() as d:
        open(os.path.join(d, "pom.xml"), "w").write(
            "<project xmlns='http://maven.apache.org/POM/4.0.0'><modelVersion>4.0.0</modelVersion><groupId>x</groupId>"
            f"<artifactId>x</artifactId><version>1</version><packaging>pom</packaging><dependencies>{deps}</dependencies></project>")
        r = subprocess.run(["mvn", "-q", "-f", os.path.join(d, "pom.xml"), "dependency:resolve"], stdout=subprocess.DEVNULL)
    if r.returncode and len(need) > 1:
        for x in need:
            fetch([x])

def vkey(v):
    return [int(p) if p.isdigit() else -1 for p in re.split(r"[.\-]", v)] + [0 if re.search(r"[a-z]", v, re.I) else 1]

def text(e, tag):
    x = e.find(NS + tag)
    return x.text.strip() if x is not None and x.text else None

def read(g, a, v):
    root = ET.parse(path(g, a, v, "pom")).getroot()
    packaging = text(root, "packaging") or "jar"
    props = {"project.version": v, "pom.version": v}
    pe = root.find(NS + "properties")
    for p in (pe if pe is not None else []):
        props[p.tag[len(NS):]] = (p.text or "").strip()
    out = []
    deps = root.find(NS + "dependencies")
    for d in (deps if deps is not None else []):
        if text(d, "scope") in ("test", "provided", "system") or text(d, "optional") == "true":
            continue
        dg, da, dv = text(d, "groupId"), text(d, "artifactId"), text(d, "version")
        if dv is None:
            continue
        dv = re.sub(r"\$\{([^}]+)\}", lambda m: props.get(m.group(1), m.group(0)), dv).strip("[]").split(",")[0]
        out.append((dg.replace("${project.groupId}", g), da, dv))
    return packaging, out

def main():
    roots = [tuple(x.split(":")) for x in sys.argv[1:]]
    best, edges, pack = {}, {}, {}
    todo = list(roots)
    while todo:
        fetch(todo)
        nxt = []
        for g, a, v in todo:
            if not os.path.exists(path(g, a, v, "pom")):
                print(f"cannot fetch POM {g}:{a}:{v}", file=sys.stderr)
                continue
            if (g, a) in best and vkey(best[(g, a)]) > vkey(v):
                continue
            best[(g, a)] = v
            packaging, deps = read(g, a, v)
            pack[(g, a)] = packaging
            edges[(g, a)] = [(dg, da) for dg, da, _ in deps]
            for dg, da, dv in deps:
                if dg.startswith("com.android.support") or dg.startswith("android.arch"):
                    continue
                if (dg, da) not in best or vkey(dv) > vkey(best[(dg, da)]):
                    nxt.append((dg, da, dv))
        todo = list(dict.fromkeys(nxt))
        # families move together, as Gradle's constraints make them
        for fam in ALIGN:
            top = max((v for (g, a), v in best.items() if g == fam), key=vkey, default=None)
            for (g, a), v in list(best.items()):
                if g == fam and v != top:
                    fetch([(g, a, top)])
                    if os.path.exists(path(g, a, top, "pom")) and (g, a, top) not in todo:
                        todo.append((g, a, top))
    order, seen = [], set()
    def visit(k):
        if k in seen or k not in best:
            return
        seen.add(k)
        for d in edges.get(k, []):
            visit(d)
        order.append(k)
    for g, a, _ in roots:
        visit((g, a))
    for k in best:
        visit(k)
    for g, a in reversed(order):
        aar = pack[(g, a)] == "aar" or os.path.exists(path(g, a, best[(g, a)], "aar"))
        typ = "\n      <type>aar</type>" if aar else ""
        exc = "\n      <exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions>"
        print(f"    <dependency>\n      <groupId>{g}</groupId>\n      <artifactId>{a}</artifactId>\n"
              f"      <version>{best[(g, a)]}</version>{typ}{exc}\n    </dependency>")

main()
