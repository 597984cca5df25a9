#!/usr/bin/env bash
# Installs what the program and its tests need here: Chromium, chromedriver and Xvfb.
# As root, Chromium will not start without --no-sandbox, so it also puts a copy of chromedriver
# beside a "chromium" script that adds the flag, in /opt/chromedriver-nosandbox: put that folder
# first on PATH (the README's commands do).
set -e
if [ "$(id -u)" = 0 ]; then
  command -v chromedriver >/dev/null && command -v xvfb-run >/dev/null ||
    { apt-get update -qq && apt-get install -y -qq chromium chromium-driver xvfb >/dev/null; }
  mkdir -p /opt/chromedriver-nosandbox
  cp --remove-destination /usr/lib/chromium/chromedriver /opt/chromedriver-nosandbox/chromedriver
  printf '#!/bin/sh\nexec /usr/lib/chromium/chromium --no-sandbox "$@"\n' > /opt/chromedriver-nosandbox/chromium
  chmod +x /opt/chromedriver-nosandbox/chromium
fi
