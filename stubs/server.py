#!/usr/bin/env python3
"""Stand-in for the app's content server (outside code, not part of the app).

python3 stubs/server.py [port] [data.json]: serves on 127.0.0.1, default 8090 and stubs/data.json.
Answers are JSON arrays of entries (the ChannelBean keys) computed from the data."""
import json
import os
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlparse

HERE = os.path.dirname(os.path.abspath(__file__))
PORT = int(sys.argv[1]) if len(sys.argv) > 1 else 8090
with open(sys.argv[2] if len(sys.argv) > 2 else os.path.join(HERE, "data.json"), encoding="utf-8") as f:
    DATA = json.load(f)


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        url = urlparse(self.path)
        q = {k: v[0] for k, v in parse_qs(url.query).items()}
        name = url.path.strip("/")
        if name.startswith("img/"):
            path = os.path.join(HERE, "img", os.path.basename(name))
            if not os.path.isfile(path):
                return self.send_error(404)
            with open(path, "rb") as f:
                return self.answer(f.read(), "image/png")
        under = [e for e in DATA if e.get("chid1") == q.get("id")]
        if name == "Channel_List":
            out = [e for e in under if e.get("type") != "ad"]
            if "page" in q:
                page = int(q["page"])
                out = out[(page - 1) * 10:page * 10]
        elif name == "AD_List":
            out = [e for e in under if e.get("type") == "ad"]
        elif name == "Single":
            out = [e for e in DATA if e.get("chid") == q.get("id")]
        elif name == "Search":
            out = [e for e in (under if "id" in q else DATA) if q.get("key", "") in e.get("title", "")]
        elif name == "Add" and q.get("title"):
            chid = str(max(int(e["chid"]) for e in DATA) + 1)
            out = [{"chid": chid, "chid1": q.get("id"), "title": q["title"], "content": q.get("content", "")}]
            DATA.extend(out)
        else:
            return self.send_error(404)
        host = self.headers.get("Host")
        out = [dict(e, logo="http://%s/%s" % (host, e["logo"])) if e.get("logo") else e for e in out]
        self.answer(json.dumps(out, ensure_ascii=False).encode("utf-8"), "application/json; charset=utf-8")

    def answer(self, body, kind):
        self.send_response(200)
        self.send_header("Content-Type", kind)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def log_message(self, *args):
        pass


ThreadingHTTPServer(("127.0.0.1", PORT), Handler).serve_forever()
