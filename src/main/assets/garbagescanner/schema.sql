CREATE TABLE file_path_info_clean (
    id INTEGER PRIMARY KEY,
    packageName TEXT,
    appName TEXT,
    filePath TEXT,
    garbagetype TEXT
);
