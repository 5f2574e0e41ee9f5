-- The Airports table that MainDatabaseHelper reads from the main.db asset (SQLiteAssetHelper,
-- assets/databases/main.db). main.db is made from this file with python3's sqlite3 module:
--   python3 -c "import sqlite3; c = sqlite3.connect('src/main/assets/databases/main.db'); c.executescript(open('src/main/sql/main.sql').read()); c.commit()"
-- Rows are the airports of the replacement server's data set (stubs/server/data/travel.json).
CREATE TABLE Airports (
    airportID INTEGER PRIMARY KEY,
    airportCode TEXT NOT NULL,
    parentAirportCode TEXT,
    airportName TEXT,
    countryName TEXT,
    fullAirportName TEXT,
    fullAirportNameTranslated TEXT,
    city TEXT,
    cityTranslated TEXT,
    countryNameTranslated TEXT
);
CREATE INDEX Airports_airportCode ON Airports (airportCode);
CREATE INDEX Airports_parentAirportCode ON Airports (parentAirportCode);

INSERT INTO Airports VALUES (1, 'ATH', NULL, 'Athens International Airport Eleftherios Venizelos', 'Greece', 'Athens International Airport Eleftherios Venizelos (ATH), Athens, Greece', 'Αθήνα (ATH), Ελλάδα', 'Athens', 'Αθήνα', 'Ελλάδα');
INSERT INTO Airports VALUES (2, 'SKG', NULL, 'Thessaloniki Makedonia Airport', 'Greece', 'Thessaloniki Makedonia Airport (SKG), Thessaloniki, Greece', 'Θεσσαλονίκη (SKG), Ελλάδα', 'Thessaloniki', 'Θεσσαλονίκη', 'Ελλάδα');
INSERT INTO Airports VALUES (3, 'HER', NULL, 'Heraklion International Airport Nikos Kazantzakis', 'Greece', 'Heraklion International Airport Nikos Kazantzakis (HER), Heraklion, Greece', 'Ηράκλειο (HER), Ελλάδα', 'Heraklion', 'Ηράκλειο', 'Ελλάδα');
INSERT INTO Airports VALUES (4, 'JTR', NULL, 'Santorini (Thira) National Airport', 'Greece', 'Santorini (Thira) National Airport (JTR), Santorini, Greece', 'Σαντορίνη (JTR), Ελλάδα', 'Santorini', 'Σαντορίνη', 'Ελλάδα');
INSERT INTO Airports VALUES (5, 'LON', NULL, 'London (all airports)', 'United Kingdom', 'London (all airports) (LON), London, United Kingdom', 'Λονδίνο (LON), Ηνωμένο Βασίλειο', 'London', 'Λονδίνο', 'Ηνωμένο Βασίλειο');
INSERT INTO Airports VALUES (6, 'LHR', 'LON', 'London Heathrow Airport', 'United Kingdom', 'London Heathrow Airport (LHR), London, United Kingdom', 'Λονδίνο (LHR), Ηνωμένο Βασίλειο', 'London', 'Λονδίνο', 'Ηνωμένο Βασίλειο');
INSERT INTO Airports VALUES (7, 'LGW', 'LON', 'London Gatwick Airport', 'United Kingdom', 'London Gatwick Airport (LGW), London, United Kingdom', 'Λονδίνο (LGW), Ηνωμένο Βασίλειο', 'London', 'Λονδίνο', 'Ηνωμένο Βασίλειο');
INSERT INTO Airports VALUES (8, 'FRA', NULL, 'Frankfurt am Main Airport', 'Germany', 'Frankfurt am Main Airport (FRA), Frankfurt, Germany', 'Φρανκφούρτη (FRA), Γερμανία', 'Frankfurt', 'Φρανκφούρτη', 'Γερμανία');
INSERT INTO Airports VALUES (9, 'MUC', NULL, 'Munich Airport', 'Germany', 'Munich Airport (MUC), Munich, Germany', 'Μόναχο (MUC), Γερμανία', 'Munich', 'Μόναχο', 'Γερμανία');
