CREATE TABLE IF NOT EXISTS sys_user (
    id INT AUTO_INCREMENT PRIMARY KEY,
    phone VARCHAR(20) NOT NULL,
    password VARCHAR(100) NOT NULL,
    status CHAR(1) NOT NULL DEFAULT '0',
    del_flag CHAR(1) NOT NULL DEFAULT '0',
    tenant_id INT,
    sign_no VARCHAR(50)
);
CREATE TABLE IF NOT EXISTS sys_role (
    id INT AUTO_INCREMENT PRIMARY KEY,
    role_key VARCHAR(50) NOT NULL,
    home_path VARCHAR(200)
);
CREATE TABLE IF NOT EXISTS sys_user_role (
    user_id INT NOT NULL,
    role_id INT NOT NULL,
    PRIMARY KEY (user_id, role_id)
);
CREATE TABLE IF NOT EXISTS sys_param (
    id INT AUTO_INCREMENT PRIMARY KEY,
    name VARCHAR(100) NOT NULL,
    value VARCHAR(500),
    tenant_id INT NOT NULL
);
CREATE TABLE IF NOT EXISTS sys_organ (
    id INT AUTO_INCREMENT PRIMARY KEY,
    organ_name VARCHAR(100) NOT NULL,
    del_flag CHAR(1) NOT NULL DEFAULT '0'
);
CREATE TABLE IF NOT EXISTS sys_hospital (
    id INT AUTO_INCREMENT PRIMARY KEY,
    organ_id INT,
    hospital_name VARCHAR(100),
    hospital_abbreviation VARCHAR(50),
    hospital_type VARCHAR(20),
    hospital_phone VARCHAR(20),
    hospital_email VARCHAR(100),
    hospital_address VARCHAR(200),
    hospital_area VARCHAR(100),
    hospital_remarks VARCHAR(500),
    hospital_picture VARCHAR(500),
    business_license_registr VARCHAR(50),
    business_license VARCHAR(500),
    practicing_license_registr VARCHAR(50),
    practicing_license VARCHAR(500),
    tenant_id INT,
    del_flag CHAR(1) NOT NULL DEFAULT '0',
    status CHAR(1) NOT NULL DEFAULT '0'
);
CREATE TABLE IF NOT EXISTS sys_organ_hospital (
    id INT AUTO_INCREMENT PRIMARY KEY,
    organ_id INT NOT NULL,
    hospital_id INT NOT NULL
);
CREATE TABLE IF NOT EXISTS sys_hospital_user (
    id INT AUTO_INCREMENT PRIMARY KEY,
    hospital_id INT NOT NULL,
    user_id INT NOT NULL
);
CREATE TABLE IF NOT EXISTS sys_menu (
    id INT AUTO_INCREMENT PRIMARY KEY,
    parent_id INT NOT NULL DEFAULT 0,
    menu_name VARCHAR(100) NOT NULL,
    path VARCHAR(200),
    perms VARCHAR(100),
    tenant_id INT NOT NULL
);
CREATE TABLE IF NOT EXISTS sys_role_menu (
    role_id INT NOT NULL,
    menu_id INT NOT NULL,
    PRIMARY KEY (role_id, menu_id)
);
CREATE TABLE IF NOT EXISTS sys_login_log (
    id INT AUTO_INCREMENT PRIMARY KEY,
    user_account VARCHAR(50),
    ip_address VARCHAR(50),
    status CHAR(1),
    tenant_id INT,
    msg VARCHAR(500),
    create_time DATETIME DEFAULT CURRENT_TIMESTAMP
);
CREATE TABLE IF NOT EXISTS sys_exception (
    id INT AUTO_INCREMENT PRIMARY KEY,
    tenant_id INT,
    create_id VARCHAR(50),
    code VARCHAR(50),
    message VARCHAR(1000),
    url VARCHAR(500),
    method VARCHAR(10),
    param VARCHAR(1000),
    remote_user VARCHAR(100),
    create_time DATETIME DEFAULT CURRENT_TIMESTAMP
);
