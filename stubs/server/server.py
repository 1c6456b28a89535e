# Stands in for the app's servers, which are not rebuilt here:
#   feed.app-server.example   /playstore.json    news feed (MainActivity, "kabar" array)
#   update.app-server.example /json_9.json       latest version record (cytetec.LatestVersion)
#   ads.example               /json_9999.json    home header ad banner (cytetec.GetBanner)
#   messages.example          /index.php/        message list (payam.WebService)
#   notify.example            /api.php?lastid=N  site notifications (notification.AndroidAppRequestManager)
#   alerts.example            /api.php?lastid=N  alerts (calrinor.AndroidAppRequestManager)
#   pay.example               /android/buy.php, active.php, sands.php: licence server, always refuses
# and the images those records name. Answers come from the files in data/ beside this file.
# Routed by Host header + path. Usage: python3 stubs/server/server.py [port]   (default 80, on 127.0.0.1)
# The app reaches it through stubs/server/hosts (-Djdk.net.hosts.file). If the port is taken, it leaves.
import json
import os
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlsplit

DATA = os.path.join(os.path.dirname(os.path.abspath(__file__)), "data")

FILES = {
    ("feed.app-server.example", "/playstore.json"): "playstore.json",
    ("update.app-server.example", "/json_9.json"): "json_9.json",
    ("ads.example", "/json_9999.json"): "json_9999.json",
    ("messages.example", "/index.php/"): "messages.json",
}
APIS = {"notify.example": "notify.json", "alerts.example": "alerts.json"}


def first_above(name, lastid):
    """The first record whose id is above lastid, or {} when none."""
    try:
        n = int(lastid)
    except ValueError:
        n = 0
    with open(os.path.join(DATA, name), encoding="utf-8") as f:
        for rec in json.load(f):
            if int(rec["id"]) > n:
                return json.dumps(rec)  # \u escapes: readable whatever charset the reader assumes
    return "{}"


def licence(path, form):
    """Licence server: never an answer that unlocks (never Done, 5 or 7)."""
    if path == "/android/buy.php":
        return "Pay"
    if path == "/android/active.php":
        return "Invalid"
    if path == "/android/sands.php":
        return "9" if form.get("act", [""])[0] == "2" else "8"  # act 2: serial; otherwise a code
    return None


class Handler(BaseHTTPRequestHandler):
    def answer(self, body, ctype="text/plain; charset=utf-8"):
        if body is None:
            self.send_error(404)
            return
        if isinstance(body, str):
            body = body.encode("utf-8")
        self.send_response(200)
        self.send_header("Content-Type", ctype)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def route(self, form):
        host = (self.headers.get("Host") or "").split(":")[0].lower()
        url = urlsplit(self.path)
        if host == "pay.example":
            return self.answer(licence(url.path, form))
        if host in APIS and url.path == "/api.php":
            lastid = parse_qs(url.query).get("lastid", ["0"])[0]
            return self.answer(first_above(APIS[host], lastid), "application/json; charset=utf-8")
        name = FILES.get((host, url.path))
        if name:
            with open(os.path.join(DATA, name), encoding="utf-8") as f:
                return self.answer(json.dumps(json.load(f)), "application/json; charset=utf-8")
        if url.path.startswith("/img/") and url.path.endswith(".png"):
            p = os.path.join(DATA, "img", os.path.basename(url.path))
            if os.path.isfile(p):
                with open(p, "rb") as f:
                    return self.answer(f.read(), "image/png")
        self.answer(None)

    def do_GET(self):
        self.route({})

    def do_POST(self):
        n = int(self.headers.get("Content-Length") or 0)
        self.route(parse_qs(self.rfile.read(n).decode("utf-8")))

    def log_message(self, fmt, *args):
        pass  # quiet: when Maven starts it, its stderr goes away with Maven


if __name__ == "__main__":
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 80
    try:
        server = ThreadingHTTPServer(("127.0.0.1", port), Handler)
    except OSError as e:
        sys.exit("port %d not free (%s): a server already runs?" % (port, e))
    server.serve_forever()
