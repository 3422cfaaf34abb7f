# Puts each <macro> of an AAR's resources (aapt 1 doesn't know them) in place where it is used.
# Usage: macros.py RES_DIR
import glob, re, sys
res = sys.argv[1]
macros = {}
for f in glob.glob(res + '/values*/*.xml'):
    macros.update(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', open(f).read()))
def expand(text):
    while '@macro/' in text:
        text = re.sub(r'@macro/([\w.]+)', lambda m: macros[m.group(1)], text)
    return text
for f in glob.glob(res + '/**/*.xml', recursive=True):
    text = open(f).read()
    if '@macro/' in text:
        open(f, 'w').write(expand(text))
