#!/bin/sh
# Makes the bundled database from schema-and-data.sql: res/raw/android1..7 (joined in order they
# are the database file that MainDatabase.createDatabaseIfNotExists copies) and the expansion
# file's Database/hellohello.sqlite under stubs/expansion.
set -e
cd "$(dirname "$0")"
db=$(mktemp -u)
sqlite3 -bail "$db" < schema-and-data.sql
rm -f ../res/raw/android[1-7]
split -n 7 -a 1 --numeric-suffixes=1 "$db" ../res/raw/android
mkdir -p ../../../stubs/expansion/Database
mv "$db" ../../../stubs/expansion/Database/hellohello.sqlite
